/*
 * Receives the authorization result that the open-platform SDK sends back to this app and hands it
 * to the callback pending in OauthManager. onCreate passes the launching intent to the SDK, which
 * then calls onResponse or onUnknownIntent. A success or failure is passed to the stored callback,
 * and then the callback is cleared and the activity closes.
 */
package com.ss.union.game.sdk.core.base.third.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.bytedance.sdk.open.aweme.a.b.OpenApiHandler;
import com.bytedance.sdk.open.aweme.a.c.BaseRequest;
import com.bytedance.sdk.open.aweme.a.c.BaseResponse;
import com.bytedance.sdk.open.aweme.authorize.model.Authorization;
import com.bytedance.sdk.open.douyin.OpenApiFactory;
import com.bytedance.sdk.open.douyin.a.OpenApi;
import com.ss.union.game.sdk.core.base.third.OauthManager;
import com.ss.union.game.sdk.core.base.utils.LogCoreUtils;

public class TikTokLoginEntryActivity extends Activity implements OpenApiHandler {
    OpenApi douyinOpenApi;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        douyinOpenApi = OpenApiFactory.create(this);
        douyinOpenApi.handleIntent(this.getIntent(), this);
    }

    @Override
    public void onUnknownIntent(@Nullable Intent intent) {
        // An intent the SDK cannot read becomes failure code -202, so the pending request still
        // gets an answer and the activity closes.
        onDyAuthFail(-202, "系统错误，请稍后再试");
    }

    @Override
    public void onResponse(BaseResponse resp) {
        log("dyOauth onResp() type:" + resp.getType());
        // Only authorization responses are handled; any other type is logged, and the activity
        // stays open with its callback still set.
        switch (resp.getType()) {
            case Authorization.TYPE_RESPONSE:
                Authorization.Response authResp = (Authorization.Response) resp;
                if (authResp.isSuccess()) {
                    this.onDyAuthSuccess(authResp.authCode);
                } else {
                    onDyAuthFail(authResp.errorCode, authResp.errorMsg);
                }
                break;
        }
    }

    @Override
    public void onRequest(BaseRequest request) {
        //无需处理
    }

    private void onDyAuthSuccess(String authCode) {
        log("dyOauth onSuc() authCode:" + authCode);
        OauthManager.OauthCallback callback = OauthManager.getInstance().getDyOauthCallback();
        // The callback can be null if it was already released; the activity finishes either way.
        if (callback != null) {
            callback.onSuc(authCode);
        }
        finishAuth();
    }

    private void onDyAuthFail(int errorCode, String msg) {
        log("dyOauth onFail() code:" + errorCode + ",msg:" + msg);
        OauthManager.OauthCallback callback = OauthManager.getInstance().getDyOauthCallback();
        if (callback != null) {
            callback.onFail(errorCode, msg);
        }
        finishAuth();
    }

    public void log(String info) {
        LogCoreUtils.logDyAuthorization(info);
    }

    /**
     * Clears the shared callback before closing, so a later repeated delivery does nothing.
     */
    private void finishAuth() {
        OauthManager.getInstance().release();
        finish();
    }
}
