/*
 * Returns the app's version name from the package manager, or an empty string if the package
 * lookup fails. AppStateMonitor.init must have run first.
 */
package game.sdk.shared.lib.core.common.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppInfoUtils {
    public static String getAppVersionName() {
        Context context = AppStateMonitor.getApplication();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
