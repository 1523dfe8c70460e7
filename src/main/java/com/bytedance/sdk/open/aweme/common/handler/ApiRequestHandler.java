/*
 * Decodes a typed bundle for a responder and returns whether it did.
 */
package com.bytedance.sdk.open.aweme.common.handler;

import android.os.Bundle;

public interface ApiRequestHandler {
    boolean handle(int type, Bundle bundle, ApiResponder responder);
}
