package game.sdk.shared.lib.core.common.net.http.api.request;

import game.sdk.shared.lib.core.common.net.http.api.response.NetResponse;

/**
 * Called on the main thread: success for a 2xx answer, error for any other status or an IO error.
 */
public class NetCallback {
    public void onNetSuccess(BaseRequest request, NetResponse response) {
    }

    public void onNetError(BaseRequest request, NetResponse response) {
    }
}
