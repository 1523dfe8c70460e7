/*
 * Logs error-level messages under a tag through android.util.Log.
 */
package shared.internal.sdk.core.base.lib.utils.log;

import android.util.Log;

public class Logger {
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
