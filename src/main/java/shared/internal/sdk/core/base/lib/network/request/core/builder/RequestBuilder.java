/*
 * Adapts a NetClient ApiRequest to ExecutableRequest: param adds key–value pairs to the wrapped
 * request, and execute sends it and turns the raw reply into one RequestCallback call.
 */
package shared.internal.sdk.core.base.lib.network.request.core.builder;

import game.sdk.shared.lib.core.common.net.NetClient;
import game.sdk.shared.lib.core.common.net.http.api.request.ApiRequest;
import game.sdk.shared.lib.core.common.net.http.api.request.BaseRequest;
import game.sdk.shared.lib.core.common.net.http.api.request.NetCallback;
import game.sdk.shared.lib.core.common.net.http.api.response.NetResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A server answer {"code":0,"data":{...}} is a success with its data; any other code is a failure
 * with the answer's message, as is a transport error.
 */
public class RequestBuilder implements ExecutableRequest {
    private final ApiRequest request;

    public RequestBuilder(String url) {
        request = NetClient.newRequest(url);
    }

    public RequestBuilder param(String key, String value) {
        request.addParam(key, value);
        return this;
    }

    @Override
    public void execute(RequestCallback callback) {
        request.execute(new NetCallback() {
            @Override
            public void onNetSuccess(BaseRequest request, NetResponse response) {
                try {
                    JSONObject body = new JSONObject(response.body);
                    // A missing or non-numeric code becomes -1, so a body without a code is a
                    // failure with code -1 and, if message is missing too, an empty message.
                    int code = body.optInt("code", -1);
                    if (code == 0) {
                        // optJSONObject yields null when data is absent or is not an object, so
                        // onSuccess can receive null.
                        callback.onSuccess(body.optJSONObject("data"));
                    } else {
                        callback.onFailure(code, body.optString("message"));
                    }
                } catch (JSONException e) {
                    // A body that is not a JSON object, such as an HTML error page, is reported as
                    // -1 with the parser's message.
                    callback.onFailure(-1, e.getMessage());
                }
            }

            @Override
            public void onNetError(BaseRequest request, NetResponse response) {
                // Transport errors pass NetResponse's own code and message straight to onFailure;
                // the body is not parsed.
                callback.onFailure(response.code, response.message);
            }
        });
    }
}
