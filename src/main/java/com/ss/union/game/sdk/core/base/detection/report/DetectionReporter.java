/*
 * Turns start-up check results into behavior-check reports. checkAppLogScheme first compares the
 * AppLog scheme from AppIdManager with the one in the app config and reports a static APPLOG issue
 * on a mismatch. It then always requests the detection report. From that report only the item
 * named init is examined, and only when it failed; each of its error details is parsed as JSON and
 * sent as a detailed INIT report.
 */
package com.ss.union.game.sdk.core.base.detection.report;

import android.os.Handler;
import android.os.Message;

import com.ss.union.game.sdk.core.base.config.AppIdManager;
import com.ss.union.game.sdk.core.base.config.ConfigManager;
import com.ss.union.game.sdk.core.base.debug.automatic_detection.LGDetectionManager;
import com.ss.union.game.sdk.core.base.debug.automatic_detection.callback.DetectionCallback;
import com.ss.union.game.sdk.core.base.debug.automatic_detection.constants.LGDetectionConstant;
import com.ss.union.game.sdk.core.base.debug.automatic_detection.model.DetectionItem;
import com.ss.union.game.sdk.core.base.debug.automatic_detection.model.DetectionReport;
import com.ss.union.game.sdk.core.base.debug.behaviour_check.common.BehaviorCheckReports;
import com.ss.union.game.sdk.core.base.debug.behaviour_check.common.BehaviorCheckType;
import com.ss.union.game.sdk.core.base.monitor.behaviour.check.BehaviorCheckReporter;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DetectionReporter {
    /**
     * The callback plays no part in the scheme check; it is passed on and called only for init
     * failures found later.
     */
    public static void checkAppLogScheme(Handler.Callback callback) {
        //check if applog scheme config right
        if (!AppIdManager.appLogScheme().equals(ConfigManager.AppConfig.appLogSchema())) {
            //need report a scheme config error
            BehaviorCheckReporter.getInstance().report(BehaviorCheckType.APPLOG,
                    BehaviorCheckReports.createReport("static", "深度转化", "2", ""));
        }
        //here we chain a report below
        reportInitDetection(callback);
    }

    private static void reportInitDetection(Handler.Callback callback) {
        // generateDetectionReport delivers its result through this callback; onFail is empty, so a
        // failed report generation produces no reports and never calls the caller's callback.
        LGDetectionManager.getDetectionApi().generateDetectionReport(new DetectionCallback<DetectionReport>() {
            @Override
            public void onSuccess(DetectionReport report) {
                DetectionItem item = findInitItem(report);

                //not found init item or it is success , then return
                if (item == null) return;
                // Items in any state other than FAIL produce nothing, so the caller's callback is
                // reached only for a failed init.
                if (item.getState() != LGDetectionConstant.DetectionState.FAIL) return;
                List<String> errorDetails = item.getErrorDetails();
                if (errorDetails == null) return;
                for (String msg : errorDetails) {
                    JSONObject jsonObject = null;
                    try {
                        // Each detail is expected to be a JSON string with code, doc, guide and
                        // error; a detail that is not valid JSON is skipped without a report, and
                        // missing fields give 0 or empty strings through optInt and optString.
                        jsonObject = new JSONObject(msg);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        continue;
                    }
                    int code = jsonObject.optInt("code");
                    String doc = jsonObject.optString("doc");
                    String guide = jsonObject.optString("guide");
                    String error = jsonObject.optString("error");
                    BehaviorCheckReporter.getInstance()
                            .report(BehaviorCheckType.INIT, BehaviorCheckReports.createDetailedReport("param", "初始化", String.valueOf(code), error, guide, doc));
                    // The caller's callback runs once for each reported detail, with an empty
                    // Message: two valid details mean two calls, and there are none if every
                    // detail fails to parse.
                    callback.handleMessage(Message.obtain());
                }
            }

            @Override
            public void onFail(int code, String msg) {

            }

            private DetectionItem findInitItem(DetectionReport report) {
                if (report == null) return null;
                if (report.items == null || report.items.isEmpty()) return null;
                for (DetectionItem item : report.items) {
                    // The first item whose name is exactly init is used; any later item with the
                    // same name is ignored.
                    if (item.name.equals("init")) {
                        return item;
                    }
                }
                return null;
            }
        });
    }
}
