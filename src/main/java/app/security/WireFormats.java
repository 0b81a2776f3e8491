package app.security;

import android.content.Context;

public final class WireFormats {

  /** Whether this app runs as an instant app. */
  public static boolean isInstantApp2(Context context) {
    return context.getPackageManager().isInstantApp();
  }
}
