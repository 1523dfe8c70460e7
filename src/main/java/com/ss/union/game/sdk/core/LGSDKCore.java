/*
 * Starts the SDK from the packaged settings. An empty app id or app name stops it with a config
 * error. Otherwise it sets up the behaviour config, the lifecycle listener and the crash router
 * before it reports success.
 */
package com.ss.union.game.sdk.core;

import android.content.Context;
import android.text.TextUtils;

import com.ss.union.game.sdk.core.base.behaviour.config.BehaviorConfigManager;
import com.ss.union.game.sdk.core.base.config.ConfigManager;
import com.ss.union.game.sdk.core.base.router.service.ServiceRouterManager;
import com.ss.union.game.sdk.core.init.callback.LGSdkInitCallback;

import game.sdk.shared.lib.core.common.util.AppStateMonitor;

import java.util.UUID;

public class LGSDKCore {
    public static final int CODE_CONFIG_ERROR = -1001;

    /**
     * Starts the SDK's parts and, once init succeeded, the real-name check.
     */
    public static void init(Context context, LGSdkInitCallback callback) {
        // Must come first, because ConfigManager reads its file through the application the
        // monitor holds.
        AppStateMonitor.init(context);
        String appId = ConfigManager.AppConfig.appId();
        String appName = ConfigManager.AppConfig.appName();
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appName)) {
            callback.onInitFailed(CODE_CONFIG_ERROR, "app_id and app_name must be set in " + ConfigManager.CONFIG_FILE);
            return;
        }
        BehaviorConfigManager.loadConfig();
        BehaviorConfigManager.registerLifecycleListener();
        ServiceRouterManager.getCrashRouter().install();
        // Each successful init passes a new random UUID; the real-name check starts only after the
        // callback returns.
        callback.onInitSuccess(ConfigManager.AppConfig.channel(), appId, appName, UUID.randomUUID().toString());
        LGSDKDevKit.getRealNameManager().checkRealName(AppStateMonitor.getTopActivity());
    }
}
