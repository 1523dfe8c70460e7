/*
 * Robolectric tests of OauthManager's video-app login and real-name flows and of the quick-auth
 * choice dialog. They run on an AppActivity with the video app marked installed and the SDK
 * pointed at a local game server. One Cb records every callback in got as text, answer() plays the
 * video app by handing the outgoing Intent to AuthActivity and returning its reply, and entry()
 * delivers that reply to the login entry activity. Assertions check the ordered callback list and
 * the lg_dy_real_name events logged under AppLog.
 */
package com.ss.union.game.sdk.core.base.third;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.*;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.*;

import com.bytedance.sdk.open.aweme.a.c.*;
import com.bytedance.sdk.open.aweme.authorize.model.Authorization;
import com.bytedance.sdk.open.douyin.OpenApiFactory;
import com.cocos.game.AppActivity;
import com.example.gameserver.GameServer;
import com.example.videoapp.AuthActivity;
import com.ss.union.game.sdk.common.service_config.SdkServiceConfig;
import com.ss.union.game.sdk.core.base.third.activity.TikTokLoginEntryActivity;
import com.ss.union.game.sdk.core.base.third.callback.*;
import com.ss.union.game.sdk.core.base.third.entity.DyRealNameEntity;
import com.ss.union.game.sdk.core.base.third.ui.DyQuickAuthSelectFragment;
import com.ss.union.game.sdk.core.base.utils.TestToolsSp;

import engine.ext.android.app.api.common.util.ResourceIdUtils;

import java.util.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class OauthManagerTest {
    private final List<String> got = new ArrayList<>();
    /**
     * TAG finds the dialog fragment; NET is the expected text of a network failure.
     */
    private static final String TAG = DyQuickAuthSelectFragment.class.getName(), NET = "10002 网络异常，请保持网络连接畅通，再重新操作";
    private ActivityController<AppActivity> ctl;
    private Activity act;

    /**
     * One class implements all three callback interfaces so every flow can share it.
     */
    private class Cb implements OauthManager.OauthCallback, DyRealNameCallback, DyAuthSelectCallback {
        public void onSuc(String code) { got.add("suc " + code); }
        public void onFail(int code, String msg) { got.add(code + " " + msg); }
        public void onSuccess(DyRealNameEntity e) { got.add("adult " + e.is_adult); }
        public void useDyAuth() { got.add("use"); }
        public void noUseDyAuth() { got.add("noUse"); }
    }

    @Before
    public void setUp() throws Exception {
        act = (ctl = Robolectric.buildActivity(AppActivity.class).setup()).get();
        TestToolsSp.putMockDomain(GameServer.start());
        TestToolsSp.setDomainSwitchEnable(true);
        PackageInfo p = new PackageInfo();
        p.packageName = OpenApiFactory.VIDEO_APP_PACKAGE;
        shadowOf(act.getPackageManager()).installPackage(p);
        // Clears setup logs so logged() sees only this test's events.
        ShadowLog.clear();
    }

    @After
    public void tearDown() {
        // Static default config; reset so switches flipped in a test do not leak.
        cfg().accountDisabled = cfg().douYinLoginDisabled = false;
    }

    private void login() {
        OauthManager.getInstance().dyOauthLogin(act, new Cb());
    }

    private static SdkServiceConfig.AccountComponentConfig cfg() {
        return SdkServiceConfig.getDefault().accountComponentConfig;
    }

    private Intent answer() {
        Intent req = shadowOf(act).getNextStartedActivity();
        assertEquals(OpenApiFactory.VIDEO_APP_AUTH_ACTIVITY, req.getComponent().getClassName());
        AuthActivity auth = Robolectric.buildActivity(AuthActivity.class, req).create().get();
        return shadowOf(auth).getNextStartedActivity();
    }

    private Activity entry(Intent i) {
        return Robolectric.buildActivity(TikTokLoginEntryActivity.class, i).create().get();
    }

    private void offline() {
        shadowOf((ConnectivityManager) act.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /**
     * Real-name replies arrive asynchronously, so the looper is drained every 50 ms, up to 200
     * times, until a callback arrives.
     */
    private void await() throws InterruptedException {
        for (int i = 0; i < 200 && got.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    /**
     * True if any AppLog message is exactly lg_dy_real_name followed by a one-field JSON object of
     * key and value.
     */
    private static boolean logged(String key, String value) {
        return ShadowLog.getLogsForTag("AppLog").stream().anyMatch(l -> l.msg.equals("lg_dy_real_name {\"" + key + "\":\"" + value + "\"}"));
    }

    @Test
    public void loginWithVideoApp() {
        login();
        Intent ans = answer();
        Activity e = entry(ans);
        // Success passes on the reply's auth code, finishes the entry activity and clears the
        // stored callback, so delivering the same reply again adds nothing.
        assertEquals(List.of("suc " + ans.getStringExtra(Authorization.KEY_AUTH_CODE)), got);
        assertTrue(e.isFinishing());
        assertNull(OauthManager.getInstance().getDyOauthCallback());
        entry(ans);
        assertEquals(1, got.size());
    }

    @Test
    public void loginFailures() {
        // Account off (7001000) is reported before login off; login off alone gives 7001001; a
        // user cancel passes its code and message through; an Intent without a type gives -202;
        // offline fails with 10002.
        cfg().accountDisabled = cfg().douYinLoginDisabled = true;
        login();
        cfg().accountDisabled = false;
        login();
        Intent refused = new Intent().putExtra(BaseRequest.KEY_TYPE, Authorization.TYPE_RESPONSE)
                .putExtra(BaseResponse.KEY_ERROR_CODE, -2).putExtra(BaseResponse.KEY_ERROR_MSG, "cancel");
        cfg().douYinLoginDisabled = false;
        login();
        entry(refused);
        login();
        entry(new Intent());
        offline();
        login();
        assertEquals(List.of("7001000 线上关闭账号功能", "7001001 线上关闭抖音登录", "-2 cancel",
                "-202 系统错误，请稍后再试", NET), got);
    }

    @Test
    public void realNameWithVideoApp() throws Exception {
        OauthManager.getInstance().dyRealName(act, "u1", "t1", new Cb());
        entry(answer());
        await();
        assertEquals(List.of("adult true"), got);
        assertTrue(logged("real_name_result", "success_adult"));
    }

    @Test
    public void realNameFailures() throws Exception {
        // Null user and token still reach the video app, but an empty auth code in the reply fails
        // with 40001; offline then fails with 10002.
        OauthManager.getInstance().dyRealName(act, null, null, new Cb());
        entry(answer().putExtra(Authorization.KEY_AUTH_CODE, ""));
        await();
        offline();
        OauthManager.getInstance().dyRealName(act, "u1", "t1", new Cb());
        assertEquals(List.of("40001 auth code is empty", NET), got);
        // Both failures are logged as AppLog events containing failure.
        assertEquals(2, ShadowLog.getLogsForTag("AppLog").stream().filter(l -> l.msg.contains("failure")).count());
    }

    @Test
    public void installCheck() {
        // Support follows the package being installed, and each check logs the install state.
        assertTrue(OauthManager.getInstance().isSupportDouYinAuthorization(act));
        assertTrue(logged("dy_install_state", "installed"));
        shadowOf(act.getPackageManager()).deletePackage(OpenApiFactory.VIDEO_APP_PACKAGE);
        assertFalse(OauthManager.getInstance().isSupportDouYinAuthorization(act));
        assertTrue(logged("dy_install_state", "uninstalled"));
    }

    /**
     * Shows the dialog with the given text, drains the looper and returns the description it
     * displays.
     */
    private String dialog(String text) {
        DyQuickAuthSelectFragment.show(text, new Cb());
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) view("description")).getText().toString();
    }

    private View view(String id) {
        return act.getFragmentManager().findFragmentByTag(TAG).getView().findViewById(ResourceIdUtils.getId("lg_quick_auth_select_" + id));
    }

    /**
     * Clicks a control, then checks that the dialog fragment has removed itself.
     */
    private void click(String id) {
        view(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(act.getFragmentManager().findFragmentByTag(TAG));
    }

    @Test
    public void quickAuthDialog() {
        // The given text is shown as is, and agreeing calls useDyAuth and logs agree.
        assertEquals("desc", dialog("desc"));
        click("btn_use");
        assertEquals(List.of("use"), got);
        assertTrue(logged("auth_window_click", "agree"));
    }

    @Test
    public void quickAuthDialogKeepsTextAndTurnsLandscape() {
        // Empty text falls back to the default description; after a landscape configuration change
        // the dialog is still there with its buttons laid out horizontally, and declining calls
        // noUseDyAuth and logs deny.
        assertEquals("使用视频应用授权，快速完成实名认证", dialog(""));
        RuntimeEnvironment.setQualifiers("+land");
        ctl.configurationChange(new Configuration(act.getResources().getConfiguration()));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LinearLayout.HORIZONTAL, ((LinearLayout) view("btn_no_use").getParent()).getOrientation());
        click("btn_no_use");
        assertEquals(List.of("noUse"), got);
        assertTrue(logged("auth_window_click", "deny"));
    }
}
