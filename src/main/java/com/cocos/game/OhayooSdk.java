/*
 * Connects the Cocos game script to the game SDK for initialization, real-name and anti-addiction
 * checks, rewarded video ads, analytics events, location and vibration, and keeps all of its state
 * in static fields. Init must run first, because it stores the activity and vibrator that InitSdk,
 * loadAd, showAd, getlocation and DoVibrate use. InitSdk marks the SDK ready in its success
 * callback, and that flag gates both loading and showing ads. Results go back to the script
 * through JsbBridge.sendToScript, with "0" for a granted reward or a verified adult and "1" when
 * an ad cannot be shown or no reward was verified.
 */
package com.cocos.game;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Process;
import android.os.Vibrator;

import androidx.core.content.ContextCompat;

import com.bytedance.applog.AppLog;
import com.cocos.lib.CocosActivity;
import com.cocos.lib.CocosHelper;
import com.cocos.lib.JsbBridge;
import com.ss.union.game.sdk.ad.LGAdManager;
import com.ss.union.game.sdk.ad.ad_mediation.LGMediationAdService;
import com.ss.union.game.sdk.ad.ad_mediation.dto.LGMediationAdRewardVideoAdDTO;
import com.ss.union.game.sdk.ad.ad_mediation.type.LGMediationAdRewardVideoAd;
import com.ss.union.game.sdk.core.LGSDKCore;
import com.ss.union.game.sdk.core.LGSDKDevKit;
import com.ss.union.game.sdk.core.antiAddiction.callback.LGAntiAddictionGlobalCallback;
import com.ss.union.game.sdk.core.init.callback.LGSdkInitCallback;
import com.ss.union.game.sdk.core.personalProtection.LGPersonalWindowCallback;
import com.ss.union.game.sdk.core.realName.callback.LGRealNameCallback;
import com.ss.union.game.sdk.core.realName.entity.LGRealNameRewardInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class OhayooSdk {
    public OhayooSdk() {
    }

    public static final String TAG = "SdkApplication";

    /**
     * Holds the last loaded ad until it is shown. It is cleared by any callback that ends a
     * showing, so the next loadAd can fetch a fresh one.
     */
    private static LGMediationAdRewardVideoAd rewardVideoAd = null;
    /**
     * Set while a load request is outstanding, so loadAd does not start a second one and showAd
     * reports "1" instead of waiting.
     */
    private static boolean isLoadingAd = false;
    /**
     * Latched by onRewardVerify during a showing and read when the ad closes. showAd resets it to
     * false before each showing.
     */
    private static boolean isReward = false;
    /**
     * Becomes true only in the init success callback, and Init sets it back to false.
     */
    private static boolean isInit = false;
    private static CocosActivity firstActivity;
    private static Vibrator vibrator;

    /**
     * Always vibrates for 100 milliseconds; the duration string is not read. It needs Init to have
     * set vibrator first.
     */
    private static void DoVibrate(String duration) {
        vibrator.vibrate(100L);
    }

    /**
     * Registers the global anti-addiction and real-name callbacks before calling LGSDKCore.init,
     * and passes firstActivity, so Init must have been called. On init failure nothing is sent to
     * the script and isInit stays false.
     */
    public static void InitSdk() {

        LGSDKDevKit.getRealNameManager().setAntiAddictionGlobalCallback(new LGAntiAddictionGlobalCallback() {
            public void onTriggerAntiAddiction() {
                // When anti-addiction triggers, the whole app process ends at once.
                Process.killProcess(Process.myPid());
            }
        });

        LGSDKDevKit.getRealNameManager().setGlobalRealNameAuthCallback(new LGRealNameCallback() {
            public void onSuccess(boolean isAuth, boolean isAdult, LGRealNameRewardInfo lgRealNameRewardInfo) {
                // The reply is posted to the game thread before calling into the script. Only an
                // authenticated adult produces "0", and any other outcome sends nothing.
                CocosHelper.runOnGameThread(new Runnable() {
                    public void run() {
                        if (isAuth && isAdult) {
                            JsbBridge.sendToScript("onLGRealNameCallback", "0");
                        }
                    }
                });
            }

            public void onFail(int errorCode, String errorMsg) {
            }
        });


        LGSDKCore.init(firstActivity, new LGSdkInitCallback() {
            public void onInitSuccess(String channel, String clientId, String appName, String requestId) {
                // Set before notifying the script, so a script that reacts to onInitSuccess by
                // loading an ad passes the isInit check.
                isInit = true;
                JsbBridge.sendToScript("onInitSuccess", channel);
                String successMessage = "sdk init success：" + channel;
            }

            public void onInitFailed(int code, String msg) {
                String failMessage = "sdk init failed, code = " + code + " message = " + msg;
            }
        });
    }


    /**
     * Sends the device's last known position to the script as "longitude#latitude", longitude
     * first. For example, longitude 116.4 and latitude 39.9 give "116.4#39.9". Providers are tried
     * in the order the manager lists them, and the first non-null location wins. If no provider
     * has a location, nothing is sent.
     */
    private static void getlocation() {
        // Get the location manager
        final LocationManager lm = (LocationManager)firstActivity.getSystemService(
                Context.LOCATION_SERVICE
        );
        Location location = null;
        // Loop through the providers until one has a last known location
        for (final String provider : lm.getAllProviders()) {
            // Stop if neither location permission is granted
            int perm = ContextCompat.checkSelfPermission(
                    firstActivity, android.Manifest.permission.ACCESS_FINE_LOCATION
            );
            // Coarse permission is checked only when fine permission is denied. If both are
            // denied, the method returns without any callback to the script.
            if (perm == PackageManager.PERMISSION_GRANTED ||
                    (perm = ContextCompat.checkSelfPermission(
                            firstActivity, android.Manifest.permission.ACCESS_COARSE_LOCATION
                    )) == PackageManager.PERMISSION_GRANTED) {
                location = lm.getLastKnownLocation(provider);
                if (location != null) {
                    break;
                }
            } else {

                return;
            }
        }
        if (location != null) {
            String latitude = String.valueOf(location.getLatitude());
            String longitude = String.valueOf(location.getLongitude());
            JsbBridge.sendToScript("getlocationCallBack", longitude + "#" + latitude);
            String latitudeMessage = "getlocation: 获取到的纬度：" + latitude;
            String longitudeMessage = "getlocation: 获取到的经度：" + longitude;

        }
    }

    /**
     * Does nothing before init succeeds, while a load is in flight, or while a ready ad is already
     * held. At most one ad is loaded and kept at a time.
     */
    private static void loadAd(String codeId) {
        if (!isInit) return;

        if (isLoadingAd) return;
        if (rewardVideoAd != null && rewardVideoAd.isReady()) return;
        LGMediationAdRewardVideoAdDTO rewardVideoAdDTO = new LGMediationAdRewardVideoAdDTO();
        rewardVideoAdDTO.context = firstActivity;
        rewardVideoAdDTO.codeID = codeId;
        rewardVideoAdDTO.userID = "user123";
        rewardVideoAdDTO.rewardName = "金币"; // 设置奖励名称
        rewardVideoAdDTO.rewardAmount = 3; // 设置奖励数量
        rewardVideoAdDTO.videoPlayOrientation = 1;  //设置视频播放方向
        rewardVideoAdDTO.isPopDownLoadWindow = true; // 设置是否弹出下载窗口

        // Both the load and the cached callbacks store the ad and clear the loading flag. A load
        // error only clears the flag and sends nothing to the script.
        LGAdManager.getMediationAdService().loadRewardAd(firstActivity, rewardVideoAdDTO, new LGMediationAdService.MediationRewardVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                isLoadingAd = false;
            }

            @Override
            public void onRewardVideoAdLoad(LGMediationAdRewardVideoAd ad) {
                isLoadingAd = false;
                rewardVideoAd = ad;

            }

            @Override
            public void onRewardVideoCached(LGMediationAdRewardVideoAd ad) {
                isLoadingAd = false;
                rewardVideoAd = ad;
            }
        });
        // The flag is cleared again by whichever of the three listener callbacks fires.
        isLoadingAd = true;
    }

    /**
     * Opens the SDK's personal privacy settings window; its show and close callbacks do nothing.
     */
    private static void openProtectionService() {
        LGSDKDevKit.getPersonalProtectionService().openPersonalPrivacySettingWindow(new LGPersonalWindowCallback() {
            public void onShow() {
            }

            public void onClose() {
            }
        });
    }


    /**
     * Expects "eventName#jsonObject", for example "level_up#{\"lv\":3}", which logs event
     * "level_up" with params {"lv":3}. Without a '#', reading params[1] throws
     * ArrayIndexOutOfBoundsException. A '#' inside the JSON splits it, and only the first piece
     * after the name is parsed. Text that is not valid JSON throws JSONException to the caller.
     */
    private static void sendEvent(String param) throws JSONException {
        String[] params = param.split("#");
        String eventName = params[0];
        String eventContent = params[1];
        String eventMessage = "sendEvent: " + param;
        AppLog.onEventV3(eventName, new JSONObject(eventContent));
    }


    /**
     * Replies "1" to the script at once when the SDK is not initialized, an ad is still loading,
     * or no ready ad is held. Otherwise it shows the held ad, and the result arrives later through
     * the interaction callback.
     */
    private static void showAd() {
        if (!isInit) {
            CocosHelper.runOnGameThread(new Runnable() {
                public void run() {
                    JsbBridge.sendToScript("onRewardVerify", "1");
                }
            });
            return;
        }

        if (isLoadingAd) {
            CocosHelper.runOnGameThread(new Runnable() {
                public void run() {
                    JsbBridge.sendToScript("onRewardVerify", "1");
                }
            });
            return;
        }

        if (rewardVideoAd != null && rewardVideoAd.isReady()) {
            rewardVideoAd.setInteractionCallback(new LGMediationAdRewardVideoAd.InteractionCallback() {
                public void onRewardClick() {
                }

                public void onRewardedAdShow() {
                }

                public void onRewardVerify(boolean verify, float rewardAmount, String rewardName) {
                    isReward = verify;
                    // The ad is dropped as soon as the reward is decided, so a later showAd cannot
                    // reuse it.
                    rewardVideoAd = null;
                }

                public void onVideoError() {
                    CocosHelper.runOnGameThread(new Runnable() {
                        public void run() {
                            JsbBridge.sendToScript("onRewardVerify", "1");
                        }
                    });
                    rewardVideoAd = null;
                }

                public void onSkippedVideo() {
                    rewardVideoAd = null;
                }

                public void onVideoComplete() {
                    rewardVideoAd = null;
                }

                // This is the only path that can send "0": a verified reward during this showing
                // gives "0", and anything else gives "1".
                public void onRewardedAdClosed() {
                    rewardVideoAd = null;
                    CocosHelper.runOnGameThread(new Runnable() {
                        public void run() {
                            String isRwd = "1";
                            if (isReward) {
                                isRwd = "0";
                            }
                            String rewardMessage = "run: 广告奖励：" + isRwd;

                            JsbBridge.sendToScript("onRewardVerify", isRwd);
                        }
                    });
                }

                public void onRewardedAdShowFail(int code, String message) {
                    CocosHelper.runOnGameThread(new Runnable() {
                        public void run() {
                            JsbBridge.sendToScript("onRewardVerify", "1");
                        }
                    });
                    rewardVideoAd = null;
                }
            });
            // The flag is reset before showing so a reward from an earlier ad cannot carry over.
            // The callback is attached before showRewardAd so no event of this showing is missed.
            isReward = false;
            rewardVideoAd.showRewardAd(firstActivity);
        } else {
            CocosHelper.runOnGameThread(new Runnable() {
                public void run() {
                    JsbBridge.sendToScript("onRewardVerify", "1");
                }
            });
        }

    }

    /**
     * An instance method that fills static state: it stores the activity and its vibrator for all
     * static methods, and resets isInit so ads wait for the next init success.
     */
    public void Init(CocosActivity activity) {

        firstActivity = activity;
        vibrator = (Vibrator) firstActivity.getSystemService(Context.VIBRATOR_SERVICE);
        isInit = false;
    }
}
