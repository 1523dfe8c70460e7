/*
 * Writes info-level logs under two fixed tags, one for behaviour checks and one for video-app
 * authorization.
 */
package com.ss.union.game.sdk.core.base.utils;

import android.util.Log;

public class LogCoreUtils {
    public static void logBehaviorCheckRelease(String msg) {
        Log.i("LG_BEHAVIOR_CHECK", msg);
    }

    public static void logDyAuthorization(String msg) {
        Log.i("LG_DY_AUTHORIZATION", msg);
    }
}
