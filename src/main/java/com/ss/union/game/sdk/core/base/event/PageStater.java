/*
 * Sends a named event to AppLog, with its string parameters turned into a JSON object.
 */
package com.ss.union.game.sdk.core.base.event;

import com.bytedance.applog.AppLog;

import java.util.Map;

import org.json.JSONObject;

public class PageStater {
    public static void onEvent(String name, Map<String, String> params) {
        AppLog.onEventV3(name, new JSONObject(params));
    }
}
