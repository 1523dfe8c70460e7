package game.sdk.shared.lib.core.common.net.http.api.response;

/**
 * code is the HTTP status, or -1 when no answer came; message says what went wrong.
 */
public class NetResponse<T, R> {
    public int code = -1;
    public String message;
    public String body;
}
