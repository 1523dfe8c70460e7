package com.bytedance.sdk.open.douyin.a;

import android.content.Intent;

import com.bytedance.sdk.open.aweme.a.b.OpenApiHandler;
import com.bytedance.sdk.open.aweme.authorize.model.Authorization;

/**
 * The video app's open API: send an authorization request, tell whether the app is installed, and
 * decode a result intent for a handler.
 */
public interface OpenApi {
    boolean authorize(Authorization.Request request);

    boolean isAppInstalled();

    boolean handleIntent(Intent intent, OpenApiHandler handler);
}
