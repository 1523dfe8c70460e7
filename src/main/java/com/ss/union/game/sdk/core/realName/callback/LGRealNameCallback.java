/*
 * Receives a real-name outcome: two flags and reward info on success, a code and message on
 * failure.
 */
package com.ss.union.game.sdk.core.realName.callback;

import com.ss.union.game.sdk.core.realName.entity.LGRealNameRewardInfo;

public interface LGRealNameCallback {
    void onSuccess(boolean isAuth, boolean isAdult, LGRealNameRewardInfo rewardInfo);

    void onFail(int code, String msg);
}
