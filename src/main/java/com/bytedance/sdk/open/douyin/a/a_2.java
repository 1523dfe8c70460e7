package com.bytedance.sdk.open.douyin.a;

import android.content.Intent;

import com.bytedance.sdk.open.aweme.authorize.model.Authorization;

/**
 * The video app's open API: send an authorization request, tell whether the app is installed, and
 * decode a result intent for a handler.
 */
public interface a_2 {
    boolean a(Authorization.Request request);

    boolean b();

    boolean a(Intent intent, com.bytedance.sdk.open.aweme.a.b.a_2 handler);
}
