package com.bytedance.sdk.open.douyin;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.bytedance.sdk.open.aweme.a.c.b_2;
import com.bytedance.sdk.open.aweme.authorize.model.Authorization;
import com.bytedance.sdk.open.aweme.common.handler.ApiResponder;
import com.bytedance.sdk.open.douyin.a.a_2;
import com.bytedance.sdk.open.handler.ApiRequestDispatcher;

/**
 * Creates the open API for an activity.
 */
public class d_2 {
    public static final String VIDEO_APP_PACKAGE = "com.example.videoapp";
    public static final String VIDEO_APP_AUTH_ACTIVITY = "com.example.videoapp.AuthActivity";

    public static a_2 a(Activity activity) {
        return new OpenApi(activity);
    }

    private static class OpenApi implements a_2 {
        private final Activity activity;

        OpenApi(Activity activity) {
            this.activity = activity;
        }

        @Override
        public boolean a(Authorization.Request request) {
            Bundle bundle = new Bundle();
            request.toBundle(bundle);
            bundle.putString(com.bytedance.sdk.open.aweme.a.c.a_2.KEY_CALLER_PACKAGE, activity.getPackageName());
            activity.startActivity(new Intent().setClassName(VIDEO_APP_PACKAGE, VIDEO_APP_AUTH_ACTIVITY).putExtras(bundle));
            return true;
        }

        @Override
        public boolean b() {
            try {
                activity.getPackageManager().getPackageInfo(VIDEO_APP_PACKAGE, 0);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }

        @Override
        public boolean a(Intent intent, com.bytedance.sdk.open.aweme.a.b.a_2 handler) {
            Bundle extras = intent == null ? null : intent.getExtras();
            int type = extras == null ? 0 : extras.getInt(com.bytedance.sdk.open.aweme.a.c.a_2.KEY_TYPE);
            if (type == Authorization.TYPE_RESPONSE) {
                handler.a(new Authorization.Response(extras));
                return true;
            }
            boolean handled = new ApiRequestDispatcher().handle(type, extras, new ApiResponder() {
                @Override
                public void onRequest(com.bytedance.sdk.open.aweme.a.c.a_2 req) {
                    handler.a(req);
                }

                @Override
                public void onResponse(b_2 resp) {
                    handler.a(resp);
                }
            });
            if (!handled) {
                handler.a(intent);
            }
            return handled;
        }
    }
}
