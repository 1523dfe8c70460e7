/*
 * Share response for this app; its fields and checks all come from its base class.
 */
package com.bytedance.sdk.open.douyin.model;

import android.os.Bundle;

import com.bytedance.sdk.open.aweme.common.model.ShareResponse;

public class DouyinShareResponse extends ShareResponse {
    public DouyinShareResponse(Bundle bundle) {
        super(bundle);
    }
}
