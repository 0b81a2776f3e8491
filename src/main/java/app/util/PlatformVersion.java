/*
 * Checks the running API level against the first one with instant apps.
 */
package app.util;

import android.os.Build;

public final class PlatformVersion {

  /** Instant apps exist from API 26 on. */
  public static boolean supportsInstantApps() {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
  }
}
