/*
 * Robolectric tests of the core SDK entry points against a local game server: init, real-name
 * authorization through the video app, anti-addiction and the privacy window. setUp starts the
 * server, points the SDK at it and sets global real-name and anti-addiction callbacks. Every
 * callback appends a short string to got, so each test checks one ordered list. Authorization is
 * played end to end: a tap in the quick-auth dialog starts AuthActivity, and its answer Intent is
 * delivered to the login entry activity.
 */
package com.ss.union.game.sdk.core;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;

import com.bytedance.sdk.open.douyin.OpenApiFactory;
import com.cocos.game.AppActivity;
import com.cocos.lib.JsbBridge;
import com.example.gameserver.GameServer;
import com.example.videoapp.AuthActivity;
import com.ss.union.game.sdk.core.base.config.ConfigManager;
import com.ss.union.game.sdk.core.base.third.activity.TikTokLoginEntryActivity;
import com.ss.union.game.sdk.core.base.third.ui.DyQuickAuthSelectFragment;
import com.ss.union.game.sdk.core.base.utils.TestToolsSp;
import com.ss.union.game.sdk.core.init.callback.LGSdkInitCallback;
import com.ss.union.game.sdk.core.personalProtection.LGPersonalWindowCallback;
import com.ss.union.game.sdk.core.realName.callback.LGRealNameCallback;
import com.ss.union.game.sdk.core.realName.entity.LGRealNameRewardInfo;

import engine.ext.android.app.api.common.util.ResourceIdUtils;
import game.sdk.shared.lib.core.common.util.AppStateMonitor;

import java.lang.reflect.Field;
import java.util.*;

import org.json.JSONObject;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class LGSDKCoreTest {
    private final List<String> got = new ArrayList<>();
    /**
     * Captured before any test runs so tearDown can restore it after a successful init installs
     * its own handler.
     */
    private final Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
    private Activity act;

    @Before
    public void setUp() throws Exception {
        act = Robolectric.buildActivity(Activity.class).setup().get();
        AppStateMonitor.init(act);
        // Points the SDK's domain at the started local server and enables domain switching.
        TestToolsSp.putMockDomain(GameServer.start());
        TestToolsSp.setDomainSwitchEnable(true);
        LGSDKDevKit.getRealNameManager().setAntiAddictionGlobalCallback(() -> got.add("anti"));
        LGSDKDevKit.getRealNameManager().setGlobalRealNameAuthCallback(new LGRealNameCallback() {
            public void onSuccess(boolean auth, boolean adult, LGRealNameRewardInfo i) { got.add("ok " + auth + adult); }
            public void onFail(int code, String msg) { got.add("fail " + code); }
        });
    }

    @After
    public void tearDown() {
        Thread.setDefaultUncaughtExceptionHandler(handler);
        // Static server flag; reset so the minor case does not leak into later tests.
        GameServer.playerAdult = true;
    }

    private static void idle() {
        ShadowLooper.idleMainLooper();
    }

    /**
     * Installing a package under the video app's name makes the app count as installed.
     */
    private void video() {
        PackageInfo p = new PackageInfo();
        p.packageName = OpenApiFactory.VIDEO_APP_PACKAGE;
        shadowOf(act.getPackageManager()).installPackage(p);
    }

    private void init() {
        LGSDKCore.init(act, new LGSdkInitCallback() {
            // Records channel, app id, app name and whether the request string is non-empty as one
            // token, such as default100001Gametrue.
            public void onInitSuccess(String ch, String id, String name, String req) { got.add(ch + id + name + !req.isEmpty()); }
            public void onInitFailed(int code, String msg) { got.add("initFail " + code); }
        });
        idle();
    }

    /**
     * Clicks a dialog button by resource id suffix, use or no_use, then drains the looper.
     */
    private void tap(String id) {
        act.getFragmentManager().findFragmentByTag(DyQuickAuthSelectFragment.class.getName()).getView()
                .findViewById(ResourceIdUtils.getId("lg_quick_auth_select_btn_" + id)).performClick();
        idle();
    }

    private void authorize() throws Exception {
        got.clear();
        tap("use");
        Intent toApp = shadowOf(act).getNextStartedActivity();
        assertEquals(AuthActivity.class.getName(), toApp.getComponent().getClassName());
        Activity app = Robolectric.buildActivity(AuthActivity.class, toApp).create().get();
        Robolectric.buildActivity(TikTokLoginEntryActivity.class, shadowOf(app).getNextStartedActivity()).create();
        // The reply comes back from the server asynchronously, so the loop drains the looper every
        // 20 ms for up to 1500 tries, about 30 s, until a callback arrives.
        for (int i = 0; got.isEmpty() && i < 1500; i++, Thread.sleep(20)) {
            idle();
        }
    }

    @Test
    public void initNeedsAppId() throws Exception {
        // settings is swapped for a config with an app name but no app id, so the first init fails
        // with -1001 and leaves the crash handler as it was; clearing it again lets the second
        // init succeed.
        Field f = ConfigManager.class.getDeclaredField("settings");
        f.setAccessible(true);
        f.set(null, new JSONObject("{app_name:Game}"));
        init();
        f.set(null, null);
        assertSame(handler, Thread.getDefaultUncaughtExceptionHandler());
        init();
        // The successful init is followed by a real-name failure of -3001 here, where video() was
        // not called.
        assertEquals(List.of("initFail -1001", "default100001Gametrue", "fail -3001"), got);
        // A successful init installs its own default uncaught-exception handler.
        assertNotSame(handler, Thread.getDefaultUncaughtExceptionHandler());
    }

    @Test
    public void adultTellsScript() throws Exception {
        // Messages to script now land in got; AppActivity starts the SDK on launch, so no init()
        // call is needed.
        JsbBridge.setCallback((n, a) -> got.add(n + " " + a));
        video();
        act = Robolectric.buildActivity(AppActivity.class).setup().get();
        idle();
        authorize();
        // Only the script message arrives; the global real-name callback from setUp adds nothing
        // in this flow.
        assertEquals(List.of("onLGRealNameCallback 0"), got);
    }

    @Test
    public void minorTriggersAntiAddiction() throws Exception {
        // The server reports a minor: authorization gives ok truefalse and anti-addiction fires,
        // and a later checkRealName fires anti-addiction again instead of another authorization.
        GameServer.playerAdult = false;
        video();
        init();
        authorize();
        LGSDKDevKit.getRealNameManager().checkRealName(act);
        idle();
        assertEquals(List.of("ok truefalse", "anti", "anti"), got);
    }

    @Test
    public void declineOrNoNetwork() throws Exception {
        video();
        init();
        // Declining gives -3002; then, offline, checkRealName shows the dialog again and accepting
        // fails with 10002.
        tap("no_use");
        shadowOf(act.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        LGSDKDevKit.getRealNameManager().checkRealName(act);
        idle();
        tap("use");
        assertEquals(List.of("default100001Gametrue", "fail -3002", "fail 10002"), got);
    }

    @Test
    public void privacyWindow() {
        // onShow fires when the dialog opens; onClose only after its positive button is clicked.
        LGSDKDevKit.getPersonalProtectionService().openPersonalPrivacySettingWindow(new LGPersonalWindowCallback() {
            public void onShow() { got.add("show"); }
            public void onClose() { got.add("close"); }
        });
        idle();
        assertEquals(List.of("show"), got);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(List.of("show", "close"), got);
    }
}
