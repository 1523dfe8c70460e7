/*
 * Holds the target URL and the insertion-ordered params that subclasses fill and send.
 */
package game.sdk.shared.lib.core.common.net.http.api.request;

import java.util.LinkedHashMap;
import java.util.Map;

public class BaseRequest {
    public final String url;
    protected final Map<String, String> params = new LinkedHashMap<>();

    public BaseRequest(String url) {
        this.url = url;
    }
}
