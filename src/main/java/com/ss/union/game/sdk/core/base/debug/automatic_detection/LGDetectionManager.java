/*
 * Builds a report with a single "init" item by checking the app id, app name and channel settings.
 * Each empty setting adds a JSON error detail with its own code, so the item fails if any of them
 * is missing. The report goes to onSuccess before this method returns, and this method never calls
 * onFail.
 */
package com.ss.union.game.sdk.core.base.debug.automatic_detection;

import android.text.TextUtils;

import com.ss.union.game.sdk.core.base.config.ConfigManager;
import com.ss.union.game.sdk.core.base.debug.automatic_detection.callback.DetectionCallback;
import com.ss.union.game.sdk.core.base.debug.automatic_detection.model.DetectionItem;
import com.ss.union.game.sdk.core.base.debug.automatic_detection.model.DetectionReport;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Checks the SDK's integration; the "init" item fails with one error detail per missing init
 * setting.
 */
public class LGDetectionManager {
    private static final LGDetectionManager INSTANCE = new LGDetectionManager();

    public static LGDetectionManager getDetectionApi() {
        return INSTANCE;
    }

    public void generateDetectionReport(DetectionCallback<DetectionReport> callback) {
        List<String> initErrors = new ArrayList<>();
        // Codes 1001 to 1003 follow the order of the checks; with only the channel unset, the item
        // holds one detail with code 1003.
        addIfMissing(initErrors, ConfigManager.AppConfig.appId(), 1001, "app_id");
        addIfMissing(initErrors, ConfigManager.AppConfig.appName(), 1002, "app_name");
        addIfMissing(initErrors, ConfigManager.AppConfig.channel(), 1003, "channel");
        DetectionReport report = new DetectionReport();
        report.items.add(new DetectionItem("init", initErrors));
        callback.onSuccess(report);
    }

    private static void addIfMissing(List<String> errors, String value, int code, String key) {
        // TextUtils.isEmpty treats both null and empty values as missing.
        if (!TextUtils.isEmpty(value)) {
            return;
        }
        try {
            // Each detail is stored as a JSON string, the form that DetectionItem keeps.
            errors.add(new JSONObject().put("code", code)
                    .put("error", key + " is missing")
                    .put("guide", "set " + key + " in " + ConfigManager.CONFIG_FILE)
                    .put("doc", ConfigManager.CONFIG_FILE).toString());
        } catch (JSONException e) {
            // string keys, so this never happens
        }
    }
}
