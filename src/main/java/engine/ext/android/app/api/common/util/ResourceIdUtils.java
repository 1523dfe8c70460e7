package engine.ext.android.app.api.common.util;

import android.content.Context;

import game.sdk.shared.lib.core.common.util.AppStateMonitor;

/**
 * Finds the app's resources by name, so no generated R class is needed.
 */
public class ResourceIdUtils {
    public static int getId(String name) {
        return getIdentifier(name, "id");
    }

    public static int getLayoutId(String name) {
        return getIdentifier(name, "layout");
    }

    private static int getIdentifier(String name, String type) {
        Context context = AppStateMonitor.getApplication();
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
