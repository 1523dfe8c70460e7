// Stand-in for the video app's authorization screen: it grants each request at once and answers the caller's entry activity.
package com.example.videoapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.bytedance.sdk.open.aweme.a.c.BaseRequest;
import com.bytedance.sdk.open.aweme.a.c.BaseResponse;
import com.bytedance.sdk.open.aweme.authorize.model.Authorization;

import java.util.UUID;

public class AuthActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle request = getIntent().getExtras();
        Bundle result = new Bundle();
        result.putInt(BaseRequest.KEY_TYPE, Authorization.TYPE_RESPONSE);
        result.putInt(BaseResponse.KEY_ERROR_CODE, 0);
        result.putString(Authorization.KEY_AUTH_CODE, UUID.randomUUID().toString());
        result.putString(BaseRequest.KEY_STATE, request.getString(BaseRequest.KEY_STATE));
        startActivity(new Intent().setClassName(request.getString(BaseRequest.KEY_CALLER_PACKAGE), request.getString(BaseRequest.KEY_CALLER_ENTRY))
                .putExtras(result));
        finish();
    }
}
