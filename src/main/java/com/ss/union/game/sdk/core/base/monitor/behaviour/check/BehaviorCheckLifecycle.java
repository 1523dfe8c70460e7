/*
 * Logs foreground and background moves. The first afterAppForeground call starts the app log
 * scheme check when behavior checks are enabled.
 */
package com.ss.union.game.sdk.core.base.monitor.behaviour.check;

import com.ss.union.game.sdk.core.base.behaviour.config.BehaviorConfigManager;
import com.ss.union.game.sdk.core.base.detection.report.DetectionReporter;
import com.ss.union.game.sdk.core.base.utils.LogCoreUtils;

/**
 * Runs the behavior checks once, after the app first comes to the foreground while behavior
 * analysis is enabled.
 */
public class BehaviorCheckLifecycle {
    /**
     * Set on the first call even when behavior checks are disabled, so the check runs only if they
     * were enabled at that first call.
     */
    private static boolean firstForegroundDone;

    public static void onAppForeground() {
        LogCoreUtils.logBehaviorCheckRelease("app foreground");
    }

    public static void afterAppForeground() {
        if (firstForegroundDone) {
            return;
        }
        firstForegroundDone = true;
        if (BehaviorConfigManager.isBehaviorEnabled()) {
            // The callback logs the reported error and returns true.
            DetectionReporter.checkAppLogScheme(msg -> {
                LogCoreUtils.logBehaviorCheckRelease("init detection error reported");
                return true;
            });
        }
    }

    public static void onAppBackground() {
        LogCoreUtils.logBehaviorCheckRelease("app background");
    }
}
