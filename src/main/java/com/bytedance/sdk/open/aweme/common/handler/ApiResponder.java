/*
 * Receives the request or response that a request handler decoded from a bundle.
 */
package com.bytedance.sdk.open.aweme.common.handler;

import com.bytedance.sdk.open.aweme.a.c.BaseRequest;
import com.bytedance.sdk.open.aweme.a.c.BaseResponse;

public interface ApiResponder {
    void onRequest(BaseRequest req);

    void onResponse(BaseResponse resp);
}
