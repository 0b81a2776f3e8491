/*
 * Asks the PackageManager whether the app runs as an instant app; that call needs API 26, see
 * PlatformVersion.
 */
package app.security;

import android.content.Context;

public final class InstantApps {

  /** Whether this app runs as an instant app. */
  public static boolean isInstantApp(Context context) {
    return context.getPackageManager().isInstantApp();
  }
}
