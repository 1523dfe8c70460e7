package com.bytedance.sdk.open.aweme.common.model;

import android.os.Bundle;

import com.bytedance.sdk.open.aweme.a.c.BaseRequest;

import java.util.ArrayList;

/**
 * A share to the video app: the paths of the media to share.
 */
public class ShareRequest extends BaseRequest {
    public static final String KEY_MEDIA_PATHS = "open_share_media_paths";
    public ArrayList<String> mediaPaths;

    public ShareRequest(Bundle bundle) {
        mediaPaths = bundle.getStringArrayList(KEY_MEDIA_PATHS);
    }

    @Override
    public int getType() {
        return 5;
    }

    public boolean checkArgs() {
        return mediaPaths != null && !mediaPaths.isEmpty();
    }
}
