package com.bytedance.sdk.open.aweme.a.b;

import android.content.Intent;

import com.bytedance.sdk.open.aweme.a.c.BaseRequest;
import com.bytedance.sdk.open.aweme.a.c.BaseResponse;

/**
 * Receives what the open API decodes from an intent.
 */
public interface OpenApiHandler {
    void onUnknownIntent(Intent intent);

    void onResponse(BaseResponse resp);

    void onRequest(BaseRequest request);
}
