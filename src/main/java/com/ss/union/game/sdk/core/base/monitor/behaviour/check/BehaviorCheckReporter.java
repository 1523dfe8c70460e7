/*
 * Tags a check report with its type, logs it and sends it as a single event under a fixed name.
 */
package com.ss.union.game.sdk.core.base.monitor.behaviour.check;

import com.bytedance.applog.AppLog;
import com.ss.union.game.sdk.core.base.debug.behaviour_check.common.BehaviorCheckType;
import com.ss.union.game.sdk.core.base.utils.LogCoreUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class BehaviorCheckReporter {
    private static final String EVENT_NAME = "lg_behavior_check";
    private static final BehaviorCheckReporter INSTANCE = new BehaviorCheckReporter();

    public static BehaviorCheckReporter getInstance() {
        return INSTANCE;
    }

    public void report(BehaviorCheckType type, JSONObject report) {
        try {
            // Changes the caller's own object, so the report keeps check_type afterwards;
            // reporting it again overwrites the key.
            report.put("check_type", type.name());
        } catch (JSONException e) {
            // the key is a constant and the value a name, so this never happens
        }
        LogCoreUtils.logBehaviorCheckRelease("behavior check report: " + report);
        // Sent after the log line, so the log shows the report with check_type already added.
        AppLog.onEventV3(EVENT_NAME, report);
    }
}
