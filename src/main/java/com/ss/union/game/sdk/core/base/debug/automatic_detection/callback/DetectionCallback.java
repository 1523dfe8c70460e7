/*
 * Delivers a detection result on success, or a code and message.
 */
package com.ss.union.game.sdk.core.base.debug.automatic_detection.callback;

public interface DetectionCallback<T> {
    void onSuccess(T result);

    void onFail(int code, String message);
}
