package app.security;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Binder;

import app.util.PlatformVersion;

public class CallerCheck {
  public final Context context;

  public CallerCheck(Context context) {
    this.context = context;
  }

  public ApplicationInfo getApplicationInfo2(String packageName, int flags) throws
      PackageManager.NameNotFoundException {
    return context.getPackageManager().getApplicationInfo(packageName, flags);
  }

  public PackageInfo getPackageInfo2(String packageName, int flags) throws
      PackageManager.NameNotFoundException {
    return context.getPackageManager().getPackageInfo(packageName, flags);
  }

  /**
   * Calls from this app's own process are answered by InstantApps.isInstantApp for this context.
   * Other callers are resolved by UID to a package name, and only on platforms that support
   * instant apps.
   */
  public boolean isCallerInstantApp() {
    if (Binder.getCallingUid() == android.os.Process.myUid()) {
      return InstantApps.isInstantApp(context);
    }
    if (PlatformVersion.supportsInstantApps()) {
      String instantAppPackageName = context.getPackageManager().getNameForUid(Binder.getCallingUid());
      // getNameForUid returns null for a UID with no package, and that case counts as not an
      // instant app.
      if (instantAppPackageName != null) {
        return context.getPackageManager().isInstantApp(instantAppPackageName);
      }
    }
    return false;
  }
}
