/*
 * Each public method sends one PageStater event with a single key and value. The key names what is
 * reported: the real-name result, the video app's install state, or the authorization window
 * choice.
 */
package com.ss.union.game.sdk.core.base.third.report;

import com.ss.union.game.sdk.core.base.event.PageStater;

import java.util.HashMap;
import java.util.Map;

/**
 * Events of the real name through the video app, all under one event name.
 */
public class DyRealNameReport {
    private static final String EVENT_NAME = "lg_dy_real_name";

    /**
     * Builds a new one-entry map on every call, so no two events share parameters.
     */
    private static void report(String key, String value) {
        Map<String, String> params = new HashMap<>();
        params.put(key, value);
        PageStater.onEvent(EVENT_NAME, params);
    }

    public static void realNameSuccess(boolean isAdult) {
        // Adult and minor successes share one key and differ only by value; for example, isAdult
        // false sends success_minor.
        report("real_name_result", isAdult ? "success_adult" : "success_minor");
    }

    public static void realNameFailure() {
        report("real_name_result", "failure");
    }

    public static void reportDyInstall() {
        report("dy_install_state", "installed");
    }

    public static void reportDyUnInstall() {
        report("dy_install_state", "uninstalled");
    }

    public static void douYinRealNameAuthWindowAgreeClick() {
        report("auth_window_click", "agree");
    }

    public static void douYinRealNameAuthWindowDenyClick() {
        report("auth_window_click", "deny");
    }
}
