/*
 * Entry point that creates a new ApiRequest for the given URL.
 */
package game.sdk.shared.lib.core.common.net;

import game.sdk.shared.lib.core.common.net.http.api.request.ApiRequest;

public class NetClient {
    public static ApiRequest newRequest(String url) {
        return new ApiRequest(url);
    }
}
