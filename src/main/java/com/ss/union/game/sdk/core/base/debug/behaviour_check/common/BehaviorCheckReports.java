/*
 * Builds flat JSON check reports. createReport fills guide and doc with empty strings, so both
 * builders produce the same six keys when all arguments are non-null.
 */
package com.ss.union.game.sdk.core.base.debug.behaviour_check.common;

import org.json.JSONException;
import org.json.JSONObject;

public class BehaviorCheckReports {
    public static JSONObject createReport(String source, String module, String code, String error) {
        return createDetailedReport(source, module, code, error, "", "");
    }

    public static JSONObject createDetailedReport(String source, String module, String code, String error, String guide, String doc) {
        JSONObject report = new JSONObject();
        try {
            // put returns the same object, so the calls chain; a null value removes that key.
            report.put("source", source).put("module", module).put("code", code).put("error", error)
                    .put("guide", guide).put("doc", doc);
        } catch (JSONException e) {
            // string keys, so this never happens
        }
        return report;
    }
}
