package com.bytedance.sdk.open.aweme.common.handler;

import com.bytedance.sdk.open.aweme.a.c.a_2;
import com.bytedance.sdk.open.aweme.a.c.b_2;

public interface ApiResponder {
    void onRequest(a_2 req);

    void onResponse(b_2 resp);
}
