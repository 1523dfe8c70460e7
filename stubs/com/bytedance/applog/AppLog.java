// Stand-in for the analytics SDK: events go to the device log, and the device id is made once per process.
package com.bytedance.applog;

import android.util.Log;

import java.util.UUID;

import org.json.JSONObject;

public class AppLog {
    private static final String DID = UUID.randomUUID().toString();

    public static void onEventV3(String event, JSONObject params) {
        Log.i("AppLog", event + " " + params);
    }

    public static String getDid() {
        return DID;
    }
}
