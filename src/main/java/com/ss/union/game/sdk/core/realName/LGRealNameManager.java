/*
 * checkRealName picks the level from the login config, then takes one of three paths. An
 * identified player goes straight to the play check. When OauthManager reports no support for the
 * video app's authorization, it fails with CODE_NO_AUTH_ROUTE. Otherwise it shows the
 * quick-authorization page and waits for the player. A successful video-app check saves the result
 * in the chosen level's store, reports success and then runs the play check. Both callbacks are
 * plain fields, and a null callback drops its events.
 */
package com.ss.union.game.sdk.core.realName;

import android.app.Activity;

import com.ss.union.game.sdk.core.antiAddiction.callback.LGAntiAddictionGlobalCallback;
import com.ss.union.game.sdk.core.antiaddiction.check.PlayChecker;
import com.ss.union.game.sdk.core.base.account.AccountStateManager;
import com.ss.union.game.sdk.core.base.config.ConfigManager;
import com.ss.union.game.sdk.core.base.third.OauthManager;
import com.ss.union.game.sdk.core.base.third.callback.DyAuthSelectCallback;
import com.ss.union.game.sdk.core.base.third.callback.DyRealNameCallback;
import com.ss.union.game.sdk.core.base.third.entity.DyRealNameEntity;
import com.ss.union.game.sdk.core.base.third.ui.DyQuickAuthSelectFragment;
import com.ss.union.game.sdk.core.realName.cache.RealNameCache;
import com.ss.union.game.sdk.core.realName.callback.LGRealNameCallback;
import com.ss.union.game.sdk.core.realName.entity.LGRealNameRewardInfo;
import com.ss.union.game.sdk.core.realName.state.RealNameStateManager;

import engine.ext.android.app.api.common.util.DeviceCache;

/**
 * Real-name check at the device level (no user login) or the account level: an unidentified
 * player is offered the video app's quick authorization; an identified minor triggers
 * anti-addiction.
 */
public class LGRealNameManager {
    /**
     * Raised by this class itself; codes from the video-app request pass through unchanged.
     */
    public static final int CODE_NO_AUTH_ROUTE = -3001;
    public static final int CODE_AUTH_DECLINED = -3002;
    private static final String QUICK_AUTH_DESCRIPTION = "根据国家规定，游戏需要实名认证。可使用已实名的视频应用账号一键完成认证。";

    /**
     * Read on each play check; when null, a refused play produces no notice.
     */
    private LGAntiAddictionGlobalCallback antiAddictionCallback;
    private LGRealNameCallback realNameCallback;

    public void setAntiAddictionGlobalCallback(LGAntiAddictionGlobalCallback callback) {
        antiAddictionCallback = callback;
    }

    public void setGlobalRealNameAuthCallback(LGRealNameCallback callback) {
        realNameCallback = callback;
    }

    public void checkRealName(Activity activity) {
        // The level is chosen once per call and captured by the callbacks below. The save and the
        // play check therefore use the same level even if the config changes while the page is
        // open.
        boolean noUserLogin = ConfigManager.LoginConfig.isNoUserLogin();
        // The device level reads through RealNameStateManager, which honours the test tools' mock
        // data; the account level asks AccountStateManager.
        boolean identified = noUserLogin ? RealNameStateManager.DeviceInfo.isIdentified() : AccountStateManager.isIdentified();
        if (identified) {
            // No success callback is sent for a player who is already identified; only the play
            // check runs.
            checkPlay(noUserLogin);
            return;
        }
        if (!OauthManager.getInstance().isSupportDouYinAuthorization(activity)) {
            onFail(CODE_NO_AUTH_ROUTE, "no real-name route: the video app is not installed");
            return;
        }
        DyQuickAuthSelectFragment.show(QUICK_AUTH_DESCRIPTION, new DyAuthSelectCallback() {
            @Override
            public void useDyAuth() {
                // activity is captured from the outer call, so it is still the one used when the
                // player accepts later.
                OauthManager.getInstance().dyRealName(activity, null, null, new DyRealNameCallback() {
                    @Override
                    public void onFail(int code, String msg) {
                        // The qualified call reaches the manager's onFail, not this callback's own
                        // method of the same name and signature.
                        LGRealNameManager.this.onFail(code, msg);
                    }

                    @Override
                    public void onSuccess(DyRealNameEntity entity) {
                        (noUserLogin ? DeviceCache.REAL_NAME : RealNameCache.ACCOUNT).save(true, entity.is_adult);
                        // The save above comes first, so the game's callback and the play check
                        // see the new state. isAuth is always true on this path.
                        if (realNameCallback != null) {
                            realNameCallback.onSuccess(true, entity.is_adult, new LGRealNameRewardInfo());
                        }
                        // Runs the same play check as the already-identified path.
                        checkPlay(noUserLogin);
                    }
                });
            }

            @Override
            public void noUseDyAuth() {
                // Declining reports CODE_AUTH_DECLINED and saves nothing.
                onFail(CODE_AUTH_DECLINED, "the player declined the video app's authorization");
            }
        });
    }

    private void checkPlay(boolean noUserLogin) {
        // Checks the same level as the identity check in checkRealName.
        boolean allowed = noUserLogin ? PlayChecker.DeviceChecker.isAllowed() : PlayChecker.AccountChecker.isAllowed();
        // Only a refusal is signalled; allowed play produces no callback.
        if (!allowed && antiAddictionCallback != null) {
            antiAddictionCallback.onTriggerAntiAddiction();
        }
    }

    private void onFail(int code, String msg) {
        if (realNameCallback != null) {
            realNameCallback.onFail(code, msg);
        }
    }
}
