/*
 * Pairs an authorization request with its response. The request adds the scope to the base bundle
 * fields. The response reads the auth code next to the base error fields.
 */
package com.bytedance.sdk.open.aweme.authorize.model;

import android.os.Bundle;

import com.bytedance.sdk.open.aweme.a.c.BaseRequest;
import com.bytedance.sdk.open.aweme.a.c.BaseResponse;

public class Authorization {
    /**
     * Stored under the base type key; OpenApiFactory's handleIntent turns a bundle of type 2 into
     * an authorization Response.
     */
    public static final int TYPE_REQUEST = 1;
    public static final int TYPE_RESPONSE = 2;
    public static final String KEY_SCOPE = "open_auth_scope";
    public static final String KEY_AUTH_CODE = "open_auth_code";

    public static class Request extends BaseRequest {
        public String scope;

        @Override
        public int getType() {
            return TYPE_REQUEST;
        }

        @Override
        public void toBundle(Bundle bundle) {
            super.toBundle(bundle);
            bundle.putString(KEY_SCOPE, scope);
        }
    }

    public static class Response extends BaseResponse {
        public String authCode;

        public Response(Bundle bundle) {
            super(bundle);
            authCode = bundle.getString(KEY_AUTH_CODE);
        }

        @Override
        public int getType() {
            return TYPE_RESPONSE;
        }
    }
}
