/*
 * Holds one shared BehaviorConfig, loading it from a preferences cache or from defaults and
 * refreshing that cache from the config endpoint. loadConfig sets the static config field and
 * starts a fetch, and the lifecycle listener tries again each time the app comes to the
 * foreground. A fetch runs only when the current time has reached the stored next-fetch time and
 * no other fetch is in flight. On success the response's data object is written to the cache and
 * the next-fetch time moves to the end of today plus resetTime seconds.
 */
package com.ss.union.game.sdk.core.base.behaviour.config;

import android.app.Activity;
import android.text.TextUtils;

import com.ss.union.game.sdk.core.base.config.ConfigManager;
import com.ss.union.game.sdk.core.base.monitor.behaviour.check.BehaviorCheckLifecycle;

import game.sdk.shared.lib.core.common.net.NetClient;
import game.sdk.shared.lib.core.common.net.http.api.request.ApiRequest;
import game.sdk.shared.lib.core.common.net.http.api.request.BaseRequest;
import game.sdk.shared.lib.core.common.net.http.api.request.NetCallback;
import game.sdk.shared.lib.core.common.net.http.api.response.NetResponse;
import game.sdk.shared.lib.core.common.util.AppInfoUtils;
import game.sdk.shared.lib.core.common.util.AppStateMonitor;
import game.sdk.shared.lib.core.common.util.SpUtils;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 行为分析配置管理类，用来
 * 1、读取本地缓存的行为分析配置，没有时使用默认配置 2、提供能否使用行为分析方法 3、拉取服务端行为分析配置
 */
public class BehaviorConfigManager {

    /** 本地读取配置时使用的pref文件名字 */
    private static final String PREF_NAME = "SP_NAME_BEHAVIOR_CONFIG";

    /** 本地读取配置时使用的pref存key */
    private static final String PREF_KEY_CONFIG = "SP_KEY_BEHAVIOR_CONFIG";

    /** 下一次拉取配置的最早时间 */
    private static final String PREF_KEY_NEXT_FETCH_TIME = "SP_KEY_BEHAVIOR_CONFIG_NEXT_ENABLE_FETCH_TIME";

    /** 配置地址 */
    private static final String CONFIG_URL = "https://api.config-service.example/client/tools/behavior/config";

    /** 标志，用来防止多次同时拉取配置 */
    private static boolean fetching;

    /** 配置对象，使用前需通过 loadConfig() 方法进行初始化 */
    public static BehaviorConfig config;

    /**
     * 服务器配置成功读取之后调用
     */
    static void onConfigFetched() {
        // 设置下次拉取的最早时间
        saveNextFetchTime();
    }

    /**
     * 尝试从本地读取数据，如果读取到有值且解析没有异常，则返回配置对象；否则返回null
     */
    private static BehaviorConfig readCachedConfig() {
        // 读取本地内容
        String cacheData = SpUtils.getInstance(PREF_NAME).getString(PREF_KEY_CONFIG);
        // An empty or absent cache, or text that is not valid JSON, returns null so loadConfig
        // falls back to the default config.
        if (!TextUtils.isEmpty(cacheData)) {
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(cacheData);
                return new BehaviorConfig(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
        } else {
            return null;
        }
    }
    /**
     * 保存下次拉取的最早时间：本地时间当天23:59:59再往后 {@link BehaviorConfig#resetTime} 秒
     */
    private static void saveNextFetchTime() {
        // 当前本地时间
        Calendar today = Calendar.getInstance();
        // 当天深夜23:59:59
        today.set(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH),
                23, 59, 59);

        // 深夜23:59:59往后 resetTime 秒的时间
        long nextTime = today.getTime().getTime() + config.resetTime * 1000L;
        // Example: with resetTime 3600, a success at any hour today stores a time close to
        // 00:59:59 tomorrow; resetTime comes from the config object in memory, not from the data
        // just fetched.
        SpUtils.getInstance(PREF_NAME).putLong(PREF_KEY_NEXT_FETCH_TIME, nextTime);
    }

    /**
     * 获取下次拉取的最早时间
     */
    private static long getNextFetchTime() {
        return SpUtils.getInstance(PREF_NAME).getLong(PREF_KEY_NEXT_FETCH_TIME);
    }

    /**
     * Precondition: config must already be set by loadConfig, since it is used without a null
     * check. Debug builds report disabled; otherwise the result is the ad-grow bucket test on the
     * device id.
     */
    public static boolean isBehaviorEnabled() {
        if (ConfigManager.AppConfig.isDebug()) {
            return false;
        }
        return config.isAdGrowHit();

    }

    /**
     * 当前是否需要拉取网络配置
     */
    public static boolean isFetchDue() {
        // Due once now is at or past the stored time; after a successful fetch the stored time
        // lies past midnight, so this stays false for the rest of the day.
        long emptyDur = System.currentTimeMillis() - getNextFetchTime();
        return emptyDur >= 0;
    }

    /**
     * 拉取线上配置
     */
    private static void fetchConfig() {
        if (!isFetchDue()) {
            return;
        }

        // The flag stays true until one of the callbacks below runs, so overlapping foreground
        // events start only one request.
        if (fetching) {
            return;
        }

        fetching = true;

        ApiRequest request = NetClient.newRequest(CONFIG_URL);

        // 设备平台
        request.addParam("devicePlatform", "android");
        // 包名
        request.addParam("package", ConfigManager.PackageConfig.getPackageName());
        // 应用名称
        request.addParam("appName", ConfigManager.AppConfig.appName());
        // sdk版本
        request.addParam("sdkVersion", "2.6.3.3");
        // 应用版本
        request.addParam("appVersion", AppInfoUtils.getAppVersionName());

        request.execute(new NetCallback() {

            public void handleNetSuccess(ApiRequest request, NetResponse<JSONObject, ApiRequest> result) {
                super.onNetSuccess(request, result);
                fetching = false;

                // Called before the body is checked, so any success callback, even with an empty
                // or malformed body, moves the next fetch to the new window.
                BehaviorConfigManager.onConfigFetched();

                if (!TextUtils.isEmpty(result.body)) {
                    try {
                        JSONObject config = new JSONObject(result.body);
                        // getJSONObject throws when data is missing or not an object, and the
                        // catch then leaves the old cache as it was. The stored text is read back
                        // on the next loadConfig; the in-memory config is not replaced here.
                        String data = config.getJSONObject("data").toString();
                        if (!TextUtils.isEmpty(data)) {
                            SpUtils.getInstance(PREF_NAME).putString(PREF_KEY_CONFIG, data);
                        }
                    } catch (Exception e) {
                    }
                }
            }

            public void handleNetError(ApiRequest request, NetResponse<JSONObject, ApiRequest> result) {
                super.onNetError(request, result);
                // An error only clears the flag and leaves the next-fetch time unchanged, so the
                // next foreground event or loadConfig can try again right away.
                fetching = false;
            }

            @Override
            public void onNetError(BaseRequest request, NetResponse result) {
                // The library calls these untyped overrides, which cast the request and forward to
                // the typed handlers above.
                handleNetError((ApiRequest) request, result);
            }

            @Override
            public void onNetSuccess(BaseRequest request, NetResponse result) {
                handleNetSuccess((ApiRequest) request, result);
            }
        });
    }

    /**
     * 创建默认配置对象
     */
    private static BehaviorConfig createDefaultConfig() {
        // An empty object sends every field to its default, so the ad-grow switch is off and
        // isBehaviorEnabled returns false until a cached config turns it on.
        JSONObject defaultObject = new JSONObject();
        return new BehaviorConfig(defaultObject);
    }

    /**
     * 读取配置对象（优先使用缓存配置，否则使用默认配置），并触发拉取线上配置
     */
    public static BehaviorConfig loadConfig() {
        // 尝试读取缓存配置
        config = readCachedConfig();

        // 缓存配置没有读取到，则使用默认配置
        if (config == null) {
            config = createDefaultConfig();
        }

        // 读取线上配置
        fetchConfig();

        // Returns the cached or default object; the fetch started above only writes the cache, so
        // it never changes the object returned here.
        return config;
    }

    /**
     * 注册前后台监听：切到前台时通知行为检查模块并尝试拉取线上配置，切到后台时通知行为检查模块
     */
    public static void registerLifecycleListener() {
        AppStateMonitor.addListener(new AppStateMonitor.AppStateListener() {

            @Override
            public void onForeground(Activity activity) {
                BehaviorCheckLifecycle.onAppForeground();
                BehaviorCheckLifecycle.afterAppForeground();
                // 尝试拉取线上配置，内部会有判断当前是否需要拉取
                fetchConfig();
            }

            @Override
            public void onBackground() {
                BehaviorCheckLifecycle.onAppBackground();
            }
        });
    }

    /**
     * 在满足连续崩溃条件时调用，清除缓存的配置，即关闭日志回捞
     */
    public static void resetConfig() {
        // After removal the next loadConfig finds no cache and builds the default config with the
        // ad-grow switch off; the config already in memory is not changed by this call.
        SpUtils.getInstance(PREF_NAME).remove(PREF_KEY_CONFIG, true);
    }
}
