/*
 * Builds the behavior-analysis settings from a server JSON object and decides, per device, whether
 * this install falls inside two percentage buckets. The constructor picks one of two key sets.
 * When sub_setting_info lists this app's package name and has need_use true, it reads the sub_
 * keys; otherwise it reads the top-level keys; any missing key takes the static defaults.
 * isModuleHit and isAdGrowHit then map the device id hash onto 0 to 99 and test it against an
 * inclusive range.
 */
package com.ss.union.game.sdk.core.base.behaviour.config;

import android.text.TextUtils;

import com.bytedance.applog.AppLog;
import com.ss.union.game.sdk.core.base.config.ConfigManager;

import org.json.JSONArray;
import org.json.JSONObject;

public class BehaviorConfig {
    public long resetTime; //重置时间
    public int crashDefendNum; //连续N次崩溃关闭日志回捞
    public int realTimeUploadMaxLimit; //实时上传上限
    public int realTimeUploadMaxInterval; //实时上传最大间隔
    public int startRange; //灰度起始值
    public int endRange; //灰度结束值

    private boolean adGrowSwitch; //广告增长开关
    private int adGrowStartRange; //广告增长起始范围
    private int adGrowEndRange; //广告增长结束范围

    private boolean moduleSwitch; //模块灰度开关

    /**
     * Defaults used whenever a key or block is absent; with an empty JSON object every field takes
     * these values, for example resetTime 3600 seconds and a module bucket of 45 to 75.
     */
    private static long defaultResetTime = 60 * 60; //单位：秒
    private static int defaultCrashDefendNum = 2;
    private static int defaultRealTimeUploadMaxLimit = 5;
    private static int defaultRealTimeUploadMaxInterval = 1;
    private static int defaultStartRange = 45;
    private static int defaultEndRange = 75;

    private static boolean defaultModuleSwitch = false;
    private static boolean defaultAdGrowSwitch = false;
    private static int defaultAdGrowStartRange = 10;
    private static int defaultAdGrowEndRange = 20;

    public BehaviorConfig(JSONObject jsonObject) {
        JSONObject subObject = jsonObject.optJSONObject("sub_setting_info");
        if (subObject != null) {
            boolean subHit = false;
            String packageName = ConfigManager.PackageConfig.getPackageName();
            try {
                // A missing package_name_list makes optJSONArray return null, so the length call
                // throws inside this try and subHit stays false, which sends parsing to the
                // top-level keys.
                JSONArray subPackageArr = subObject.optJSONArray("package_name_list");
                for (int i = 0; i < subPackageArr.length(); i++) {
                    // Matching is exact string equality against the app's package name, and the
                    // first match ends the scan.
                    if (subPackageArr.optString(i).equals(packageName)) {
                        subHit = true;
                        break;
                    }
                }
            } catch (Exception e) {
            }
            // Both conditions are needed: a listed package with need_use false or absent still
            // reads the top-level keys.
            if (subHit && subObject.optBoolean("need_use", false)) {
                resetTime = subObject.optLong("sub_reset_time", defaultResetTime);
                crashDefendNum = subObject.optInt("sub_crash_defend_num", defaultCrashDefendNum);
                realTimeUploadMaxLimit = subObject.optInt("sub_real_time_upload_max_limit", defaultRealTimeUploadMaxLimit);
                realTimeUploadMaxInterval = subObject.optInt("real_time_upload_max_interval", defaultRealTimeUploadMaxInterval);
                // In this branch the bucket comes only from sub_gray_info; if that block is
                // missing, both ends take the defaults 45 and 75 rather than falling back to
                // gray_info.
                JSONObject subGrayObject = subObject.optJSONObject("sub_gray_info");
                if (subGrayObject != null) {
                    startRange = subGrayObject.optInt("sub_start_range", defaultStartRange);
                    endRange = subGrayObject.optInt("sub_end_range", defaultEndRange);
                } else {
                    startRange = defaultStartRange;
                    endRange = defaultEndRange;
                }
            } else {
                resetTime = jsonObject.optLong("reset_time", defaultResetTime);
                crashDefendNum = jsonObject.optInt("crash_defend_num", defaultCrashDefendNum);
                realTimeUploadMaxLimit = jsonObject.optInt("real_time_upload_max_limit", defaultRealTimeUploadMaxLimit);
                realTimeUploadMaxInterval = jsonObject.optInt("real_time_upload_max_interval", defaultRealTimeUploadMaxInterval);
                JSONObject grayObject = jsonObject.optJSONObject("gray_info");
                if (grayObject != null) {
                    startRange = grayObject.optInt("start_range", defaultStartRange);
                    endRange = grayObject.optInt("end_range", defaultEndRange);
                } else {
                    startRange = defaultStartRange;
                    endRange = defaultEndRange;
                }
            }
        } else {
            // With no sub_setting_info at all, the same top-level keys are read as in the
            // non-matching case above.
            resetTime = jsonObject.optLong("reset_time", defaultResetTime);
            crashDefendNum = jsonObject.optInt("crash_defend_num", defaultCrashDefendNum);
            realTimeUploadMaxLimit = jsonObject.optInt("real_time_upload_max_limit", defaultRealTimeUploadMaxLimit);
            realTimeUploadMaxInterval = jsonObject.optInt("real_time_upload_max_interval", defaultRealTimeUploadMaxInterval);
            JSONObject grayObject = jsonObject.optJSONObject("gray_info");
            if (grayObject != null) {
                startRange = grayObject.optInt("start_range", defaultStartRange);
                endRange = grayObject.optInt("end_range", defaultEndRange);
            } else {
                startRange = defaultStartRange;
                endRange = defaultEndRange;
            }
        }
        // Read from the top-level object in every branch, and false by default, so a config
        // without module_switch makes isModuleHit return false for every device.
        moduleSwitch = jsonObject.optBoolean("module_switch", defaultModuleSwitch);

        // Without an ad_grow_info block the switch is off and isAdGrowHit returns false; the 10 to
        // 20 range only matters once ad_grow_switch is true.
        JSONObject adGrowObject = jsonObject.optJSONObject("ad_grow_info");
        if (adGrowObject != null) {
            adGrowSwitch = adGrowObject.optBoolean("ad_grow_switch", defaultAdGrowSwitch);
            adGrowStartRange = adGrowObject.optInt("ad_grow_start_range", defaultAdGrowStartRange);
            adGrowEndRange = adGrowObject.optInt("ad_grow_end_range", defaultAdGrowEndRange);
        } else {
            adGrowSwitch = defaultAdGrowSwitch;
            adGrowStartRange = defaultAdGrowStartRange;
            adGrowEndRange = defaultAdGrowEndRange;
        }
    }

    /**
     * Derives the bucket source from the AppLog device id; an empty or missing id yields -1
     * instead of a hash.
     */
    private int getDidHash() {
        String did = AppLog.getDid();
        if (!TextUtils.isEmpty(did)) {
            return Math.abs(did.hashCode());
        }
        return -1;
    }

    public boolean isAdGrowHit() {
        if (!adGrowSwitch) {
            return false;
        }
        int hash = getDidHash();
        // Example: a hash of 12345 gives id 45, which misses the default ad-grow range 10 to 20
        // but hits the module range 45 to 75; with no device id the hash is -1, so id is -1, below
        // any range starting at 0 or more.
        int id = hash % 100;
        return id >= adGrowStartRange
                && id <= adGrowEndRange;
    }


    /*
     * 根据did的hash值判断是否命中灰度区间
     */
    public boolean isModuleHit() {
        if (!moduleSwitch) {
            return false;
        }
        // Same bucketing as isAdGrowHit but against startRange and endRange; both ends are
        // inclusive, so the defaults 45 to 75 cover 31 of the 100 buckets.
        int hash = getDidHash();
        int id = hash % 100;
        return id >= startRange
                && id <= endRange;
    }

    @Override
    public String toString() {
        // Calls getDidHash, so the printed hash reflects the device id at the moment of printing.
        return "BehaviorConfig{" +
                "resetTime=" + resetTime +
                ", crashDefendNum=" + crashDefendNum +
                ", realTimeUploadMaxLimit=" + realTimeUploadMaxLimit +
                ", realTimeUplaodMaxInterval=" + realTimeUploadMaxInterval +
                ", startRange=" + startRange +
                ", endRange=" + endRange +
                ", moduleSwitch=" + moduleSwitch +
                ", adGrowSwitch=" + adGrowSwitch +
                ", adGrowStartRange=" + adGrowStartRange +
                ", adGrowEndRange=" + adGrowEndRange +
                ", didHash=" + getDidHash() +
                '}';
    }
}
