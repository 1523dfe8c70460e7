/*
 * Share request for this app; it decodes the media paths exactly as its base class does.
 */
package com.bytedance.sdk.open.douyin.model;

import android.os.Bundle;

import com.bytedance.sdk.open.aweme.common.model.ShareRequest;

public class DouyinShareRequest extends ShareRequest {
    public DouyinShareRequest(Bundle bundle) {
        super(bundle);
    }
}
