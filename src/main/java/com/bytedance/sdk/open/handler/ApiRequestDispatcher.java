/*
 * Turns an incoming Bundle into a Douyin share request (type 5) or a share response (type 6) and
 * passes it to the responder. Only objects whose checkArgs passes are delivered. The return value
 * tells the caller whether anything was delivered.
 */
package com.bytedance.sdk.open.handler;

import android.os.Bundle;

import com.bytedance.sdk.open.aweme.common.handler.ApiRequestHandler;
import com.bytedance.sdk.open.aweme.common.handler.ApiResponder;
import com.bytedance.sdk.open.aweme.common.model.ShareRequest;
import com.bytedance.sdk.open.aweme.common.model.ShareResponse;
import com.bytedance.sdk.open.douyin.model.DouyinShareRequest;
import com.bytedance.sdk.open.douyin.model.DouyinShareResponse;

public class ApiRequestDispatcher implements ApiRequestHandler {
    @Override
    public boolean handle(int type, Bundle bundle, ApiResponder responder) {
        if (bundle != null && responder != null) {
            // Type 5 is treated as an incoming share request and type 6 as a returning share
            // response.
            if (type == 5) {
                ShareRequest shareRequest = new DouyinShareRequest(bundle);
                if (shareRequest.checkArgs()) {
                    responder.onRequest(shareRequest);
                    return true;
                }
            } else if (type == 6) {
                ShareResponse shareResponse = new DouyinShareResponse(bundle);
                if (shareResponse.checkArgs()) {
                    responder.onResponse(shareResponse);
                    return true;
                }
            }
            // Reached for any other type, or when checkArgs rejected the built object, so the
            // responder is not called.
            return false;
        } else {
            return false;
        }
    }
}
