/*
 * Receives either the server's data object on success or an error code and message on failure.
 */
package shared.internal.sdk.core.base.lib.network.request.core.builder;

import org.json.JSONObject;

public interface RequestCallback {
    void onFailure(int errorCode, String errorMessage);

    void onSuccess(JSONObject data);
}
