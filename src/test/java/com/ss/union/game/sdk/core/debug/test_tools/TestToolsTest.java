/*
 * Robolectric tests for the SDK's test-tools dialog. Each test starts AppActivity, opens the tools
 * through LGTestToolsManager.show and drives the main page and its sub-pages by resource-name ids.
 * They check the effects on domain routing (LGUris.path), real-name and anti-addiction state, the
 * failure codes stored in the "lg_test_tools" preferences, and the tracking events logged under
 * the AppLog tag. The helpers find fragments by a tag equal to their class name, and after each
 * click or toggle they run the main looper so posted work finishes before any assertion. events()
 * checks and then clears the captured log, so each call sees only the events since the previous
 * clear.
 */
package com.ss.union.game.sdk.core.debug.test_tools;

import static com.ss.union.game.sdk.core.base.constant.LGUris.CurrentDomainEnv.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.*;
import android.widget.*;

import com.cocos.game.AppActivity;
import com.ss.union.game.sdk.core.antiaddiction.check.PlayChecker;
import com.ss.union.game.sdk.core.base.account.AccountStateManager;
import com.ss.union.game.sdk.core.base.constant.LGUris;
import com.ss.union.game.sdk.core.debug.test_tools.ui.*;
import com.ss.union.game.sdk.core.debug.test_tools.ui.AlertDialog;
import com.ss.union.game.sdk.core.realName.cache.RealNameCache;
import com.ss.union.game.sdk.core.realName.state.RealNameStateManager.DeviceInfo;

import engine.ext.android.app.api.common.util.DeviceCache;
import engine.ext.android.app.api.common.util.ResourceIdUtils;

import java.util.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class TestToolsTest {
    /**
     * The AppLog stub logs each event as its name, a space and its JSON params, so this event name
     * plus a space picks the test-tools events out of everything logged under that tag.
     */
    private static final String E = "ohayoo_sdk_test_tools ";
    private Activity act;
    private DialogFragment main;

    @Before
    public void open() {
        // The activity is fully set up and its posted startup work is run before the tools are
        // shown; show itself also posts work, hence the second idle.
        act = Robolectric.buildActivity(AppActivity.class).setup().get();
        idle();
        LGTestToolsManager.show();
        idle();
        main = (DialogFragment) page(TestToolsFragment.class);
    }

    /**
     * Runs the tasks queued on the main looper, which Robolectric holds until told, so clicks and
     * dialog transactions have taken effect when the next line checks them.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Gives null when no fragment with that class-name tag is attached, which choose relies on to
     * prove the alert closed.
     */
    Fragment page(Class<?> c) {
        return act.getFragmentManager().findFragmentByTag(c.getName());
    }

    /**
     * Views are found by resource name through ResourceIdUtils, and the cast to the caller's view
     * type is unchecked.
     */
    private static <T extends View> T v(Fragment f, String id) {
        return (T) f.getView().findViewById(ResourceIdUtils.getId(id));
    }

    static void tap(Fragment f, String id) {
        v(f, id).performClick();
        idle();
    }

    /**
     * Main-page ids all carry the "test_tools_" prefix, so tap("clear_account") clicks
     * test_tools_clear_account.
     */
    void tap(String id) {
        tap(main, "test_tools_" + id);
    }

    void set(String id, boolean on) {
        set(main, "test_tools_" + id, on);
    }

    /**
     * On a CompoundButton, setChecked calls the change listener just as a user toggle would, but
     * only when the state actually changes.
     */
    static void set(Fragment f, String id, boolean on) {
        ((Checkable) v(f, id)).setChecked(on);
        idle();
    }

    static boolean on(Fragment f, String id) {
        return ((Checkable) v(f, id)).isChecked();
    }

    /**
     * Checks the row container "whether_<id>_item"; isShown is false when that view or any
     * ancestor is not visible.
     */
    static boolean shown(Fragment f, String id) {
        return v(f, "whether_" + id + "_item").isShown();
    }

    static String text(Fragment f, String id) {
        return ((TextView) v(f, id)).getText().toString();
    }

    /**
     * Leaves the sub-page through its back button and opens it again from the main page, so later
     * assertions see what the new fragment restores. For example,
     * reopen(AccountSimulateFragment.class, "account", "login") taps account_simulate_back and
     * then test_tools_login_mock.
     */
    Fragment reopen(Class<?> c, String back, String button) {
        tap(page(c), back + "_simulate_back");
        tap(button + "_mock");
        return page(c);
    }

    /**
     * Mode 0 is Context.MODE_PRIVATE; this is the store where the sub-pages keep their chosen
     * failures.
     */
    SharedPreferences sp() {
        return act.getApplication().getSharedPreferences("lg_test_tools", 0);
    }

    /**
     * Opens the row's alert and clicks choice i, which sits at child 2*i of the item layout
     * (choice 1 is child 2). The alert must then be gone.
     */
    void choose(Fragment f, String row, int i) {
        tap(f, row);
        ((ViewGroup) v(page(AlertDialog.class), "alert_items_linear_layout")).getChildAt(2 * i).performClick();
        idle();
        assertNull(page(AlertDialog.class));
    }

    /**
     * Takes name/value pairs and expects one single-key JSON message per pair, in order. For
     * example, events("scene_mock_click", "login_mock_click") expects exactly E +
     * {"scene_mock_click":"login_mock_click"}.
     */
    static void events(String... kv) {
        List<String> got = new ArrayList<>(), want = new ArrayList<>();
        for (ShadowLog.LogItem i : ShadowLog.getLogsForTag("AppLog")) if (i.msg.startsWith(E)) got.add(i.msg);
        for (int i = 0; i < kv.length; i += 2) want.add(E + "{\"" + kv[i] + "\":\"" + kv[i + 1] + "\"}");
        ShadowLog.clear();
        assertEquals(want, got);
    }

    @Test
    public void mainPageSwitchesToSandboxAndMockData() {
        assertTrue(main.getDialog().isShowing());
        set("domain_switch", true);
        tap(main, "sandbox_host");
        // With the switch on and sandbox chosen, a path is prefixed with the sandbox domain.
        assertEquals(SANDBOX.getDomainStr() + "/p", LGUris.path("/p"));
        set("mock_data_switch", true);
        assertTrue(LGTestToolsManager.getDomainMockController().isMockDataEnabled());
        // Showing the tools logs three events before the two the test triggers.
        events("test_tools_show", "main_show", "scene_mock_click", "sandbox_click");
    }

    @Test
    public void hostCountsOnlyWithDomainSwitchOnAndPageReopensWithIt() {
        // With the domain switch still off, choosing BOE leaves paths on the product domain;
        // turning the switch on then applies the stored choice.
        tap(main, "boe_host");
        assertEquals(PRODUCT.getDomainStr(), LGUris.path(""));
        set("domain_switch", true);
        assertEquals(BOE.getDomainStr(), LGUris.path(""));
        // A fresh show builds a new page, so the switch and the host selection below must come
        // from the saved state.
        main.dismiss();
        LGTestToolsManager.show();
        idle();
        main = (DialogFragment) page(TestToolsFragment.class);
        assertTrue(on(main, "test_tools_domain_switch"));
        assertTrue(v(main, "boe_host").isSelected());
        tap(main, "product_host");
        assertEquals(PRODUCT.getDomainStr(), LGUris.path(""));
        // The second show repeats the three opening events, and the product button reports
        // "online_click".
        events("test_tools_show", "main_show", "scene_mock_click", "boe_click",
                "test_tools_show", "main_show", "scene_mock_click", "online_click");
    }

    @Test
    public void clearLocalAccountClearsRealNameState() {
        // Both the device and the account start out identified. The log is cleared so that only
        // the button's events are checked.
        DeviceCache.REAL_NAME.save(true, false);
        RealNameCache.ACCOUNT.save(true, true);
        ShadowLog.clear();
        tap("clear_account");
        assertFalse(DeviceInfo.isIdentified() || AccountStateManager.isIdentified());
        events("sandbox_manager_btn_click", "clear_local_account_click");
    }

    @Test
    public void clearDeviceKeepsAccountAndClearAllDropsBoth() {
        DeviceCache.REAL_NAME.save(true, false);
        RealNameCache.ACCOUNT.save(true, true);
        ShadowLog.clear();
        tap("clear_device");
        assertFalse(DeviceInfo.isIdentified());
        assertTrue(AccountStateManager.isIdentified());
        // The device is marked identified again, so that clear_all is shown to drop the device
        // state as well as the account state.
        DeviceCache.REAL_NAME.save(true, false);
        tap("clear_all");
        assertFalse(DeviceInfo.isIdentified() || AccountStateManager.isIdentified());
        events("sandbox_manager_btn_click", "clear_local_device_click", "sandbox_manager_btn_click", "clear_all_sandbox_click");
    }

    @Test
    public void loginMockStoresChosenFailureAndShowsItOnReopen() {
        ShadowLog.clear();
        tap("login_mock");
        events("scene_mock_click", "login_mock_click");
        Fragment acc = page(AccountSimulateFragment.class);
        // Choice 1 of the login list stores code 10002 and its full message, while the row shows
        // the short label.
        choose(acc, "login_simulate_item", 1);
        assertEquals(10002, sp().getInt("login_failure_code", 0));
        assertEquals("网络异常，请保持网络连接畅通，再重新操作", sp().getString("login_failure_message", null));
        assertEquals("网络异常", text(acc, "login_simulate_result"));
        acc = reopen(AccountSimulateFragment.class, "account", "login");
        assertEquals("网络异常", text(acc, "login_simulate_result"));
    }

    @Test
    public void cancelOnlyClosesAndBindAndSwitchUseTheirOwnLists() {
        tap("login_mock");
        Fragment acc = page(AccountSimulateFragment.class);
        // Cancel closes the alert without storing a code, and the row keeps its default label.
        tap(acc, "login_simulate_item");
        tap(page(AlertDialog.class), "alert_cancel");
        assertNull(page(AlertDialog.class));
        assertFalse(sp().contains("login_failure_code"));
        assertEquals("不模拟失败", text(acc, "login_simulate_result"));
        // Choice 2 of the bind list and choice 3 of the switch list both give -202, so each row
        // reads from its own list.
        choose(acc, "bind_simulate_item", 2);
        choose(acc, "change_simulate_item", 3);
        assertEquals(-202, sp().getInt("bind_failure_code", 0));
        assertEquals(-202, sp().getInt("switch_failure_code", 0));
        acc = reopen(AccountSimulateFragment.class, "account", "login");
        assertEquals("系统错误", text(acc, "bind_simulate_result"));
        assertEquals("系统错误", text(acc, "change_simulate_result"));
    }

    @Test
    public void antiAddictionMockForbidsPlayAndIdentifiedOffResets() {
        set("mock_data_switch", true);
        ShadowLog.clear();
        tap("anti_addiction_mock");
        events("scene_mock_click", "antiaddiction_mock_click");
        Fragment aa = page(AntiAddictionSimulateFragment.class);
        set(aa, "is_real_name_switch", true);
        assertTrue(shown(aa, "adult"));
        assertTrue(shown(aa, "can_play"));
        set(aa, "can_play_switch", true);
        assertFalse(PlayChecker.DeviceChecker.isAllowed());
        aa = reopen(AntiAddictionSimulateFragment.class, "anti_addiction", "anti_addiction");
        // After reopening, the page restores identified on, adult off and can-play on.
        assertTrue(on(aa, "is_real_name_switch") && !on(aa, "is_adult_switch") && on(aa, "can_play_switch"));
        set(aa, "is_real_name_switch", false);
        assertFalse(DeviceInfo.isIdentified());
        assertTrue(PlayChecker.DeviceChecker.isAllowed());
        assertFalse(shown(aa, "adult"));
        assertFalse(shown(aa, "can_play"));
    }

    @Test
    public void adultHidesPlayRowAndIdentifiedOffClearsAdult() {
        set("mock_data_switch", true);
        tap("anti_addiction_mock");
        Fragment aa = page(AntiAddictionSimulateFragment.class);
        // The adult row stays hidden until identified is on.
        assertFalse(shown(aa, "adult"));
        set(aa, "is_real_name_switch", true);
        set(aa, "can_play_switch", true);
        set(aa, "is_adult_switch", true);
        assertFalse(shown(aa, "can_play"));
        assertFalse(on(aa, "can_play_switch"));
        assertTrue(PlayChecker.DeviceChecker.isAllowed());
        aa = reopen(AntiAddictionSimulateFragment.class, "anti_addiction", "anti_addiction");
        assertTrue(on(aa, "is_adult_switch"));
        set(aa, "is_real_name_switch", false);
        assertFalse(DeviceInfo.isMinorLimit());
        assertFalse(on(aa, "is_adult_switch"));
        assertFalse(shown(aa, "can_play"));
    }

    @Test
    public void hostSegmentSelectsOneAndTellsOnlyOnTap() {
        // The segment indexes are product 0, sandbox 1 and BOE 2. A tap reports its index to the
        // listener, while selectIndex changes the selection silently, so only the tap's 2 is
        // heard.
        HostSegmentControl seg = v(main, "test_tools_host_segment");
        List<Integer> heard = new ArrayList<>();
        seg.setListener(heard::add);
        tap(main, "boe_host");
        assertEquals("001", selected());
        seg.selectIndex(1);
        assertEquals("010", selected());
        assertEquals(List.of(2), heard);
        // A control built directly behaves the same way: selectIndex is silent and a click on BOE
        // reports 2.
        HostSegmentControl made = new HostSegmentControl(act);
        made.setListener(heard::add);
        made.selectIndex(1);
        made.findViewById(ResourceIdUtils.getId("boe_host")).performClick();
        assertEquals(List.of(2, 2), heard);
    }

    /**
     * Builds one digit per button, in the order product, sandbox, BOE, so "001" means that only
     * BOE is selected.
     */
    String selected() {
        String s = "";
        for (String b : new String[]{"product_host", "sandbox_host", "boe_host"}) s += v(main, b).isSelected() ? 1 : 0;
        return s;
    }
}
