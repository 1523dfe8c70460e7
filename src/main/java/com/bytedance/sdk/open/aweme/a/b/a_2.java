package com.bytedance.sdk.open.aweme.a.b;

import android.content.Intent;

import com.bytedance.sdk.open.aweme.a.c.b_2;

/**
 * Receives what the open API decodes from an intent.
 */
public interface a_2 {
    void a(Intent intent);

    void a(b_2 resp);

    void a(com.bytedance.sdk.open.aweme.a.c.a_2 request);
}
