package com.bytedance.sdk.open.aweme.a.c;

import android.os.Bundle;

/**
 * Base response of the open API, read from a result intent's extras; error code 0 is a success.
 */
public abstract class BaseResponse {
    public static final String KEY_ERROR_CODE = "open_error_code";
    public static final String KEY_ERROR_MSG = "open_error_msg";

    public int errorCode;
    public String errorMsg;

    public BaseResponse(Bundle bundle) {
        errorCode = bundle.getInt(KEY_ERROR_CODE);
        errorMsg = bundle.getString(KEY_ERROR_MSG);
    }

    public abstract int getType();

    public boolean isSuccess() {
        return errorCode == 0;
    }
}
