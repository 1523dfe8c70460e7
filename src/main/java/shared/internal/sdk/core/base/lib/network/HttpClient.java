/*
 * Entry point for HTTP calls: newRequest returns a fresh RequestBuilder for the given URL.
 */
package shared.internal.sdk.core.base.lib.network;

import shared.internal.sdk.core.base.lib.network.request.core.builder.RequestBuilder;

public class HttpClient {
    public static RequestBuilder newRequest(String url) {
        return new RequestBuilder(url);
    }
}
