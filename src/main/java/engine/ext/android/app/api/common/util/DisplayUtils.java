/*
 * Converts dp to pixels by display density, rounded: 10 dp at density 2.75 gives 28.
 */
package engine.ext.android.app.api.common.util;

import game.sdk.shared.lib.core.common.util.AppStateMonitor;

public class DisplayUtils {
    public static int dp2px(int dp) {
        float density = AppStateMonitor.getApplication().getResources().getDisplayMetrics().density;
        return Math.round(dp * density);
    }
}
