/*
 * Builds the open API for an activity as a private class that reaches the video app through
 * explicit intents. authorize packs the request and the caller's package into extras and starts
 * the app's auth activity. isAppInstalled asks the package manager. handleIntent turns a result
 * intent into callbacks on the given handler. It decodes authorization responses itself and passes
 * every other type to ApiRequestDispatcher. That dispatcher's answer decides whether the handler
 * instead hears of an unknown intent.
 */
package com.bytedance.sdk.open.douyin;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.bytedance.sdk.open.aweme.a.b.OpenApiHandler;
import com.bytedance.sdk.open.aweme.a.c.BaseRequest;
import com.bytedance.sdk.open.aweme.a.c.BaseResponse;
import com.bytedance.sdk.open.aweme.authorize.model.Authorization;
import com.bytedance.sdk.open.aweme.common.handler.ApiResponder;
import com.bytedance.sdk.open.douyin.a.OpenApi;
import com.bytedance.sdk.open.handler.ApiRequestDispatcher;

/**
 * Creates the open API for an activity.
 */
public class OpenApiFactory {
    public static final String VIDEO_APP_PACKAGE = "com.example.videoapp";
    public static final String VIDEO_APP_AUTH_ACTIVITY = "com.example.videoapp.AuthActivity";

    public static OpenApi create(Activity activity) {
        return new VideoAppOpenApi(activity);
    }

    private static class VideoAppOpenApi implements OpenApi {
        private final Activity activity;

        VideoAppOpenApi(Activity activity) {
            this.activity = activity;
        }

        @Override
        public boolean authorize(Authorization.Request request) {
            Bundle bundle = new Bundle();
            request.toBundle(bundle);
            bundle.putString(BaseRequest.KEY_CALLER_PACKAGE, activity.getPackageName());
            // The component is set explicitly, so startActivity throws if the video app or its
            // activity is absent; otherwise authorize reports true.
            activity.startActivity(new Intent().setClassName(VIDEO_APP_PACKAGE, VIDEO_APP_AUTH_ACTIVITY).putExtras(bundle));
            return true;
        }

        @Override
        public boolean isAppInstalled() {
            try {
                // Flags 0 suffice, because only whether the lookup throws matters here.
                activity.getPackageManager().getPackageInfo(VIDEO_APP_PACKAGE, 0);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }

        @Override
        public boolean handleIntent(Intent intent, OpenApiHandler handler) {
            Bundle extras = intent == null ? null : intent.getExtras();
            // A null intent or an intent with no extras gives type 0, so it reaches the dispatcher
            // with null extras.
            int type = extras == null ? 0 : extras.getInt(BaseRequest.KEY_TYPE);
            if (type == Authorization.TYPE_RESPONSE) {
                handler.onResponse(new Authorization.Response(extras));
                return true;
            }
            // The responder only forwards, so requests and responses the dispatcher decodes reach
            // the same handler as authorization responses.
            boolean handled = new ApiRequestDispatcher().handle(type, extras, new ApiResponder() {
                @Override
                public void onRequest(BaseRequest req) {
                    handler.onRequest(req);
                }

                @Override
                public void onResponse(BaseResponse resp) {
                    handler.onResponse(resp);
                }
            });
            // When no dispatcher handler claims the type, the handler receives the original
            // intent, which may be null.
            if (!handled) {
                handler.onUnknownIntent(intent);
            }
            return handled;
        }
    }
}
