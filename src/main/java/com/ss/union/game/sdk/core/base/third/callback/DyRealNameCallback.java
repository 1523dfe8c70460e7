/*
 * Result of a video-app real-name request: an error code and message, or the parsed entity.
 */
package com.ss.union.game.sdk.core.base.third.callback;

import com.ss.union.game.sdk.core.base.third.entity.DyRealNameEntity;

public interface DyRealNameCallback {
    void onFail(int code, String msg);

    void onSuccess(DyRealNameEntity entity);
}
