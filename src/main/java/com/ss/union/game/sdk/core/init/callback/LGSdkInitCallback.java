/*
 * Init outcome: channel, client id, app name and request id on success, or a code and message on
 * failure.
 */
package com.ss.union.game.sdk.core.init.callback;

public interface LGSdkInitCallback {
    void onInitSuccess(String channel, String clientId, String appName, String requestId);

    void onInitFailed(int code, String msg);
}
