/*
 * Share result of type 6; checkArgs is true only when the bundle carried an error code.
 */
package com.bytedance.sdk.open.aweme.common.model;

import android.os.Bundle;

import com.bytedance.sdk.open.aweme.a.c.BaseResponse;

public class ShareResponse extends BaseResponse {
    /**
     * Needed because errorCode reads 0, which counts as success, when the key is absent.
     */
    private final boolean hasErrorCode;

    public ShareResponse(Bundle bundle) {
        super(bundle);
        hasErrorCode = bundle.containsKey(KEY_ERROR_CODE);
    }

    @Override
    public int getType() {
        return 6;
    }

    public boolean checkArgs() {
        return hasErrorCode;
    }
}
