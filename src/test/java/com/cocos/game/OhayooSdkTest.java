/*
 * Robolectric tests that drive the SDK bridge's static, mostly private methods by reflection, as
 * script code would, and check what is sent back over the script bridge. Launching AppActivity
 * starts the SDK, and every message to script is recorded in heard as "name arg". The main looper
 * is drained after each call, so posted work has run before anything is asserted. Tests cover
 * rewarded ads, location, event logging, vibration and the privacy window.
 */
package com.cocos.game;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.Vibrator;

import com.cocos.lib.JsbBridge;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class OhayooSdkTest {
    private final List<String> heard = new ArrayList<>();
    private AppActivity activity;

    @Before
    public void launch() {
        // Registered before the activity is built, so the init message sent during launch is
        // captured.
        JsbBridge.setCallback((name, arg) -> heard.add(name + " " + arg));
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * call drains the looper after the method; invoke alone leaves posted work queued, which tests
     * use to act while a load is still pending.
     */
    private static void call(String name, String... arg) throws Throwable {
        invoke(name, arg);
        idle();
    }

    /**
     * The argument count chooses between the no-argument and the single-String overload.
     */
    private static void invoke(String name, String... arg) throws Throwable {
        Method m = arg.length == 0 ? OhayooSdk.class.getDeclaredMethod(name)
                : OhayooSdk.class.getDeclaredMethod(name, String.class);
        m.setAccessible(true);
        try {
            m.invoke(null, (Object[]) arg);
        } catch (InvocationTargetException e) {
            // Rethrows the method's own exception so tests can assert on its real type, such as
            // JSONException.
            throw e.getCause();
        }
    }

    /**
     * Compares the whole message list in order, then clears it so the next assertion sees only new
     * messages.
     */
    private void assertHeard(String... expected) {
        assertEquals(Arrays.asList(expected), heard);
        heard.clear();
    }

    @Test
    public void initTellsScriptTheChannel() {
        assertHeard("onInitSuccess default");
    }

    @Test
    public void rewardedAdEarnsOnceAndLoadErrorAllowsRetry() throws Throwable {
        heard.clear();
        // A loaded ad reports 0 when shown; showing again with nothing loaded reports 1; an empty
        // code does not load, so the next show also reports 1; loading a valid code again brings
        // back 0.
        call("loadAd", "reward_code_1");
        call("showAd");
        assertHeard("onRewardVerify 0");
        call("showAd");
        assertHeard("onRewardVerify 1");
        call("loadAd", "");
        call("showAd");
        assertHeard("onRewardVerify 1");
        call("loadAd", "reward_code_1");
        call("showAd");
        assertHeard("onRewardVerify 0");
    }

    @Test
    public void adsAreInertBeforeInitAndWhileLoadingAndKeepReadyAd() throws Throwable {
        // A fresh instance has had Init but not InitSdk, so showAd reports 1 and the following
        // loadAd has no effect on later shows.
        new OhayooSdk().Init(activity);
        heard.clear();
        call("showAd");
        assertHeard("onRewardVerify 1");
        call("loadAd", "reward_code_1");
        // InitSdk sends onInitSuccess again.
        OhayooSdk.InitSdk();
        idle();
        assertHeard("onInitSuccess default");
        call("showAd");
        assertHeard("onRewardVerify 1");
        // showAd issued while this load is still queued reports 1; the load then finishes during
        // the idle.
        invoke("loadAd", "reward_code_1");
        call("showAd");
        assertHeard("onRewardVerify 1");
        // A second load while an ad is ready keeps that ad, so the next show reports 0.
        invoke("loadAd", "reward_code_1");
        call("showAd");
        assertHeard("onRewardVerify 0");
    }

    @Test
    public void locationNeedsPermission() throws Throwable {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLongitude(116.4);
        fix.setLatitude(39.9);
        LocationManager lm = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        heard.clear();
        // Without the fine location permission nothing is sent to script; once it is granted the
        // last GPS fix is sent as longitude#latitude.
        call("getlocation");
        assertHeard();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        call("getlocation");
        assertHeard("getlocationCallBack 116.4#39.9");
    }

    @Test
    public void sendEventLogsNameAndJson() throws Throwable {
        // The argument is name#json, and the event is logged under AppLog as the name, a space and
        // the JSON text.
        call("sendEvent", "level_up#{\"level\":3}");
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("AppLog");
        assertEquals("level_up {\"level\":3}", logs.get(logs.size() - 1).msg);
        // Without # the split fails with an index error, and a non-object JSON part throws
        // JSONException; both reach the caller.
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> call("sendEvent", "level_up"));
        assertThrows(JSONException.class, () -> call("sendEvent", "level_up#3"));
    }

    @Test
    public void vibrateIsAlways100ms() throws Throwable {
        // The argument does not set the duration: 30 still vibrates for 100 ms.
        call("DoVibrate", "30");
        Vibrator v = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        assertTrue(shadowOf(v).isVibrating());
        assertEquals(100, shadowOf(v).getMilliseconds());
    }

    @Test
    public void protectionServiceShowsPrivacyWindow() throws Throwable {
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // No dialog exists before the call; afterwards the latest dialog is showing with the
        // privacy-settings title.
        call("openProtectionService");
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(d.isShowing());
        assertEquals("个人信息保护设置", shadowOf(d).getTitle());
    }
}
