// Stand-in for a loaded rewarded ad: showing it plays through, grants the reward and closes; it can be shown once.
package com.ss.union.game.sdk.ad.ad_mediation.type;

import android.app.Activity;

import com.ss.union.game.sdk.ad.ad_mediation.dto.LGMediationAdRewardVideoAdDTO;

public class LGMediationAdRewardVideoAd {
    private final LGMediationAdRewardVideoAdDTO dto;
    private InteractionCallback callback;
    private boolean ready = true;

    public LGMediationAdRewardVideoAd(LGMediationAdRewardVideoAdDTO dto) {
        this.dto = dto;
    }

    public boolean isReady() {
        return ready;
    }

    public void setInteractionCallback(InteractionCallback callback) {
        this.callback = callback;
    }

    /**
     * The activity is not used and nothing is displayed, unlike a real ad, which plays over that
     * activity. Click, skip and video-error callbacks are never called.
     */
    public void showRewardAd(Activity activity) {
        if (!ready) {
            callback.onRewardedAdShowFail(40002, "ad is not ready");
            return;
        }
        ready = false;
        callback.onRewardedAdShow();
        callback.onVideoComplete();
        callback.onRewardVerify(true, dto.rewardAmount, dto.rewardName);
        callback.onRewardedAdClosed();
    }

    public interface InteractionCallback {
        void onRewardClick();

        void onRewardedAdShow();

        void onRewardVerify(boolean verify, float rewardAmount, String rewardName);

        void onVideoError();

        void onSkippedVideo();

        void onVideoComplete();

        void onRewardedAdClosed();

        void onRewardedAdShowFail(int code, String message);
    }
}
