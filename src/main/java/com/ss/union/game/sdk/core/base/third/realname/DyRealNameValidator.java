/*
 * Sends an authorization code to the server's real-name validation path and turns the JSON reply
 * into a DyRealNameEntity for the callback. A network or server failure is passed on unchanged as
 * its error code and message.
 */
package com.ss.union.game.sdk.core.base.third.realname;

import android.text.TextUtils;

import com.ss.union.game.sdk.core.base.constant.LGUris;
import com.ss.union.game.sdk.core.base.third.callback.DyRealNameCallback;
import com.ss.union.game.sdk.core.base.third.entity.DyRealNameEntity;

import shared.internal.sdk.core.base.lib.network.HttpClient;
import shared.internal.sdk.core.base.lib.network.request.core.builder.RequestBuilder;
import shared.internal.sdk.core.base.lib.network.request.core.builder.RequestCallback;

import org.json.JSONObject;

public class DyRealNameValidator {
    /**
     * The path is resolved once through LGUris when the class loads, and every call shares it.
     */
    private static final String VALIDATE_PATH = LGUris.path("/game_sdk/light_game/identify_validate/aweme");

    public static void validate(String authCode, String userId, String token, DyRealNameCallback callback) {
        RequestBuilder request = HttpClient.newRequest(VALIDATE_PATH);
        // user_id and token are added only when they are non-empty, while code is always added.
        if (!TextUtils.isEmpty(userId)) {
            request.param("user_id", userId);
        }
        if (!TextUtils.isEmpty(token)) {
            request.param("token", token);
        }
        request.param("code", authCode)
                .execute(new RequestCallback() {
                    @Override
                    public void onFailure(int errorCode, String errorMessage) {
                        if (callback != null) {
                            callback.onFail(errorCode, errorMessage);
                        }
                    }

                    @Override
                    public void onSuccess(JSONObject data) {
                        // With a null callback the reply is not parsed at all.
                        if (callback != null) {
                            DyRealNameEntity entity = new DyRealNameEntity();
                            entity.parse(data);
                            callback.onSuccess(entity);
                        }
                    }
                });
    }

}
