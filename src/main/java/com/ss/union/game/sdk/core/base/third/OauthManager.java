/*
 * Starts authorization requests through the open-platform SDK and keeps the one pending callback,
 * so the entry activity can deliver the result later. Each request stores its callback in the
 * shared oauthCallback field, builds an Authorization.Request that names TikTokLoginEntryActivity
 * as the local entry, and launches it. The activity then reads that field through
 * getDyOauthCallback and clears it with release. dyRealName chains two steps: the code from the
 * real-name grant goes to DyRealNameValidator, and that outcome is reported before it reaches the
 * caller. Because a single field holds the callback, starting a new request replaces any request
 * still pending.
 */
package com.ss.union.game.sdk.core.base.third;

import android.app.Activity;

import com.bytedance.sdk.open.aweme.authorize.model.Authorization;
import com.bytedance.sdk.open.douyin.a.OpenApi;
import com.bytedance.sdk.open.douyin.OpenApiFactory;
import com.ss.union.game.sdk.common.service_config.SdkServiceConfig;
import com.ss.union.game.sdk.core.base.third.activity.TikTokLoginEntryActivity;
import com.ss.union.game.sdk.core.base.third.callback.DyRealNameCallback;
import com.ss.union.game.sdk.core.base.third.entity.DyRealNameEntity;
import com.ss.union.game.sdk.core.base.third.realname.DyRealNameValidator;
import com.ss.union.game.sdk.core.base.third.report.DyRealNameReport;
import com.ss.union.game.sdk.core.base.utils.LogCoreUtils;

import shared.internal.sdk.core.base.lib.utils.NetworkUtils;

public class OauthManager {
    private volatile static OauthManager INSTANCE;
    /**
     * Callback of the latest request; it is null before the first request and after release.
     */
    private OauthCallback oauthCallback;

    private OauthManager() {
    }

    /**
     * Double-checked locking; INSTANCE is volatile so no thread sees a partly built object.
     */
    public static OauthManager getInstance() {
        if (INSTANCE == null) {
            synchronized (OauthManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new OauthManager();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * 抖音授权
     *
     * @param activity 用于激活抖音
     */
    public void dyOauthLogin(Activity activity, OauthCallback callback) {
        // The callback is stored before the checks, so even a request rejected here stays the
        // pending callback until it is replaced or released.
        oauthCallback = callback;
        if (!NetworkUtils.isNetworkAvailable()) {
            callback.onFail(10002, "网络异常，请保持网络连接畅通，再重新操作");
            return;
        }
        // The account switch is checked before the login switch, so when both are off the failure
        // code is 7001000, not 7001001.
        if (SdkServiceConfig.getDefault().accountComponentConfig.accountDisabled) {
            LogCoreUtils.logDyAuthorization("code = 7001000---msg = 线上关闭账号功能");
            callback.onFail(7001000, "线上关闭账号功能");
            return;
        }
        if (SdkServiceConfig.getDefault().accountComponentConfig.douYinLoginDisabled) {
            callback.onFail(7001001, "线上关闭抖音登录");
            return;
        }
        Authorization.Request request = new Authorization.Request();
        request.scope = "user_info";
        request.state = "ww";
        // The SDK sends the result to this activity, which reads oauthCallback; the user_info
        // scope asks for a login grant.
        request.callerLocalEntry = TikTokLoginEntryActivity.class.getName();
        OpenApi douYinOpenApi = OpenApiFactory.create(activity);
        douYinOpenApi.authorize(request);
    }

    /**
     * 抖音实名认证
     *
     * @param activity 用于激活抖音
     * @param userId   用户id 用于校正
     * @param token    用于校正 token
     */
    public void dyRealName(Activity activity, String userId, String token, DyRealNameCallback callback) {
        // Wraps the caller's callback so every outcome is reported first; with a null caller only
        // the report is made.
        DyRealNameCallback dyRealNameCallback = new DyRealNameCallback() {
            @Override
            public void onFail(int code, String msg) {
                DyRealNameReport.realNameFailure();
                if (callback != null) {
                    callback.onFail(code, msg);
                }
            }

            @Override
            public void onSuccess(DyRealNameEntity entity) {
                DyRealNameReport.realNameSuccess(entity.is_adult);
                if (callback != null) {
                    callback.onSuccess(entity);
                }
            }
        };
        startRealNameAuth(activity, new OauthCallback() {
            @Override
            public void onSuc(String authCode) {
                // A granted code is sent with the user id and token for the server check, whose
                // result reaches dyRealNameCallback.
                DyRealNameValidator.validate(authCode, userId, token, dyRealNameCallback);
            }

            @Override
            public void onFail(int code, String msg) {
                if (dyRealNameCallback != null) {
                    dyRealNameCallback.onFail(code, msg);
                } else {
                    LogCoreUtils.logDyAuthorization("dyRealNameCallback is null...");
                }
            }
        });
    }

    /**
     * 请求抖音实名授权
     */
    private void startRealNameAuth(Activity activity, OauthCallback callback) {
        // Only the network is checked here; the account and login switches in dyOauthLogin do not
        // apply to the real-name grant.
        oauthCallback = callback;
        if (!NetworkUtils.isNetworkAvailable()) {
            callback.onFail(10002, "网络异常，请保持网络连接畅通，再重新操作");
            return;
        }
        Authorization.Request request = new Authorization.Request();
        // Asks for the real-name scope instead of user_info; the result returns through the same
        // entry activity and shared field.
        request.scope = "real.name.auth";
        request.state = "ww";
        request.callerLocalEntry = TikTokLoginEntryActivity.class.getName();
        OpenApi douYinOpenApi = OpenApiFactory.create(activity);
        douYinOpenApi.authorize(request);
    }

    public OauthCallback getDyOauthCallback() {
        return this.oauthCallback;
    }

    /**
     * 是否安装了抖音
     */
    public boolean isSupportDouYinAuthorization(Activity activity) {
        OpenApi douYinOpenApi = OpenApiFactory.create(activity);
        // False when the factory returns null or the app is not installed; every call reports
        // either an install or an uninstall event.
        boolean supported = douYinOpenApi != null && douYinOpenApi.isAppInstalled();
        LogCoreUtils.logDyAuthorization("isSupportDouYinAuthorization = " + supported + "---douYinOpenApi = null ? " + (douYinOpenApi == null));
        if (supported) {
            DyRealNameReport.reportDyInstall();
        } else {
            DyRealNameReport.reportDyUnInstall();
        }
        return supported;
    }

    public void release() {
        // Called by the entry activity after it delivers a result, so a second delivery finds no
        // callback.
        oauthCallback = null;
    }

    public interface OauthCallback {
        void onSuc(String code);

        void onFail(int errorCode, String msg);
    }
}
