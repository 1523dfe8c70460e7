/*
 * Reports whether a connected network is active, asking the ConnectivityManager of the application
 * held by AppStateMonitor.
 */
package shared.internal.sdk.core.base.lib.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import game.sdk.shared.lib.core.common.util.AppStateMonitor;

public class NetworkUtils {
    public static boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) AppStateMonitor.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network gives null, which counts as unavailable; tests set it to null to go
        // offline.
        return info != null && info.isConnected();
    }
}
