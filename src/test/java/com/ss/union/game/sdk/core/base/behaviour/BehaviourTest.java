/*
 * Robolectric tests for the behaviour module: a cached remote config with fetch throttling,
 * sub-settings that override top-level fields for listed packages, gray range hits, the
 * crash-streak handler and detection reports triggered by foregrounding. Static state is reached
 * by reflection: ConfigManager.settings is swapped for fake SDK settings and cleared after each
 * test, and BehaviorConfigManager.fetching tells whether a background fetch is running.
 * Preferences are read and written directly through SpUtils files named SP_NAME_BEHAVIOR_ plus a
 * suffix.
 */
package com.ss.union.game.sdk.core.base.behaviour;

import static com.ss.union.game.sdk.core.base.behaviour.config.BehaviorConfigManager.*;
import static com.ss.union.game.sdk.core.base.router.service.ServiceRouterManager.*;
import static org.junit.Assert.*;

import android.app.*;
import android.util.Log;

import com.bytedance.applog.AppLog;
import com.ss.union.game.sdk.core.base.behaviour.config.*;
import com.ss.union.game.sdk.core.base.config.ConfigManager;
import com.ss.union.game.sdk.core.base.detection.report.DetectionReporter;

import game.sdk.shared.lib.core.common.util.*;

import java.lang.reflect.Field;
import java.util.*;

import org.json.JSONObject;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class BehaviourTest {
    /**
     * Preference keys of the cached config JSON and of the consecutive crash count.
     */
    private static final String KEY = "SP_KEY_BEHAVIOR_CONFIG", COUNT = "SP_KEY_BEHAVIOR_CRASH_COUNT";
    /**
     * Device id hash reduced modulo 100; hit() builds ranges around this value.
     */
    private final int h = Math.abs(AppLog.getDid().hashCode()) % 100;

    @Before
    public void setUp() {
        AppStateMonitor.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() throws Exception {
        settings(null);
    }

    private static Field field(Class<?> c, String n) throws Exception {
        Field f = c.getDeclaredField(n);
        f.setAccessible(true);
        return f;
    }

    private static void settings(String json) throws Exception {
        field(ConfigManager.class, "settings").set(null, json == null ? null : new JSONObject(json));
    }

    private static boolean fetching() throws Exception {
        return field(BehaviorConfigManager.class, "fetching").getBoolean(null);
    }

    /**
     * Drains the main looper every 20 ms for up to 3000 tries while a fetch is running, then fails
     * if one still is.
     */
    private static void awaitFetch() throws Exception {
        for (int i = 0; fetching() && i < 3000; i++, Thread.sleep(20)) {
            ShadowLooper.idleMainLooper();
        }
        assertFalse(fetching());
    }

    private static SpUtils sp(String n) {
        return SpUtils.getInstance("SP_NAME_BEHAVIOR_" + n);
    }

    private static BehaviorConfig cfg(String json) throws Exception {
        return new BehaviorConfig(new JSONObject(json));
    }

    private static String fields(String json) throws Exception {
        BehaviorConfig c = cfg(json);
        return c.crashDefendNum + " " + c.realTimeUploadMaxInterval + " " + c.resetTime + " "
                + c.startRange + " " + c.endRange;
    }

    /**
     * Builds a config whose module and ad-grow switches and ranges are identical, checks that both
     * hits agree, installs it as the current config and returns the module hit.
     */
    private boolean hit(int s, int e, boolean on) throws Exception {
        BehaviorConfig c = cfg("{module_switch:" + on + ",gray_info:{start_range:" + s + ",end_range:" + e
                + "},ad_grow_info:{ad_grow_switch:" + on + ",ad_grow_start_range:" + s + ",ad_grow_end_range:" + e + "}}");
        assertEquals(c.isAdGrowHit(), c.isModuleHit());
        config = c;
        return c.isModuleHit();
    }

    /**
     * Messages under the tag that match the whole regex, in log order.
     */
    private static List<String> logs(String tag, String regex) {
        return ShadowLog.getLogsForTag(tag).stream().map(i -> i.msg).filter(m -> m.matches(regex)).toList();
    }

    @Test
    public void configCache() throws Exception {
        // With nothing cached, loadConfig returns the defaults (crash_defend_num 2) and starts a
        // fetch.
        assertEquals(2, loadConfig().crashDefendNum);
        assertTrue(fetching());
        awaitFetch();
        // After a fetch the next one is due; a next-fetch time of Long.MAX_VALUE blocks further
        // fetches.
        assertTrue(isFetchDue());
        sp("CONFIG").putLong(KEY + "_NEXT_ENABLE_FETCH_TIME", Long.MAX_VALUE);
        assertFalse(isFetchDue());
        // A cached JSON is parsed on load, and with fetches blocked none starts; resetConfig goes
        // back to the defaults.
        sp("CONFIG").putString(KEY, "{crash_defend_num:5}");
        assertEquals(5, loadConfig().crashDefendNum);
        assertFalse(fetching());
        resetConfig();
        assertEquals(2, loadConfig().crashDefendNum);
    }

    @Test
    public void subSettings() throws Exception {
        // Sub-settings apply only with need_use true and this package in package_name_list; sub
        // values then win field by field, and sub fields left unset fall back to defaults rather
        // than top-level values, as start_range 45 instead of 1 shows.
        String top = "{crash_defend_num:3,real_time_upload_max_interval:4,gray_info:{start_range:1},sub_setting_info:{"
                + "sub_crash_defend_num:7,real_time_upload_max_interval:8,sub_reset_time:9,sub_gray_info:{sub_end_range:6},";
        String pkg = "package_name_list:[x,'" + ConfigManager.PackageConfig.getPackageName() + "']}}";
        assertEquals("7 8 9 45 6", fields(top + "need_use:true," + pkg));
        // Dropping need_use, listing only another package, or omitting the list all keep top-level
        // values, with defaults for reset time (3600) and end range (75).
        for (String sub : new String[]{pkg, "need_use:true,package_name_list:[x]}}", "need_use:true}}"}) {
            assertEquals("3 4 3600 1 75", fields(top + sub));
        }
        assertEquals("2 1 3600 45 75", fields("{}"));
    }

    @Test
    public void ranges() throws Exception {
        // The range [h, h] hits, so both ends are inclusive; debug:true in settings turns the
        // behaviour off even with a hit.
        assertTrue(hit(h, h, true) && isBehaviorEnabled());
        settings("{debug:true}");
        assertFalse(isBehaviorEnabled());
        // A switch that is off, or a range wholly above or below h, misses.
        assertFalse(hit(h, h, false) || hit(h + 1, h + 99, true) || hit(h - 99, h - 1, true));
    }

    @Test
    public void crashStreak() throws Exception {
        Thread.UncaughtExceptionHandler orig = Thread.getDefaultUncaughtExceptionHandler();
        List<Object> prev = new ArrayList<>();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> prev.add(e));
        try {
            assertSame(getCrashConnector(), getCrashRouter());
            // Default config; the crash count starts at 1 and is committed so it is on disk at
            // once.
            config = cfg("{}");
            sp("CRASH").putInt(COUNT, 1, true);
            String counts = "";
            // A crash 361 s after the stored crash time restarts the streak at 1 and keeps the
            // cache. One 350 s after it raises the count to 2, the default limit, so the count
            // drops to 0 and the cached config is removed. The third crash, with no reinstall,
            // counts 1 again.
            for (int ago : new int[]{361, 350, 0}) {
                if (ago > 0) {
                    sp("CRASH").putLong("SP_KEY_BEHAVIOR_CRASH_TIME", System.currentTimeMillis() - ago * 1000);
                    getCrashRouter().install();
                }
                sp("CONFIG").putString(KEY, "{}");
                Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new Error());
                counts += sp("CRASH").getInt(COUNT) + sp("CONFIG").getString(KEY) + ",";
            }
            assertEquals("1{},0,1{},", counts);
            // Every crash is still passed on to the handler that was the default before install.
            assertEquals(3, prev.size());
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(orig);
        }
        // log writes at error level under the router manager's tag.
        log("m");
        assertEquals(Log.ERROR, ShadowLog.getLogsForTag("-ServiceRouterManager-").get(0).type);
    }

    @Test
    public void foregroundRunsDetection() throws Exception {
        // A null scheme logs no lg_behavior event.
        DetectionReporter.checkAppLogScheme(null);
        assertEquals(List.of(), logs("AppLog", "lg_behavior.*"));
        // Settings have an app name but no channel, and the config hits every bucket, so detection
        // runs on foregrounding.
        settings("{app_name:G}");
        hit(0, 99, true);
        registerLifecycleListener();
        Activity a = Robolectric.buildActivity(Activity.class).create().get();
        Instrumentation in = new Instrumentation();
        // The first start also starts a config fetch.
        in.callActivityOnStart(a);
        assertTrue(fetching());
        in.callActivityOnStop(a);
        in.callActivityOnStart(a);
        List<String> r = logs("AppLog", "lg_behavior.*");
        // Three lg_behavior events: the first ends with APPLOG, and the third is the
        // missing-channel init check.
        assertEquals(3, r.size());
        assertTrue(r.get(0).endsWith(":\"APPLOG\"}"));
        assertEquals("lg_behavior_check " + new JSONObject("{source:param,module:初始化,code:'1003',error:'channel is missing',"
                + "guide:'set channel in lg_sdk_config.json',doc:lg_sdk_config.json,check_type:INIT}"), r.get(2));
        String cb = "init detection error reported";
        // The init detection error is reported twice after the first foreground only; the later
        // background and foreground add no reports.
        assertEquals(List.of("app foreground", cb, cb, "app background", "app foreground"), logs("LG_BEHAVIOR_CHECK", "app.*|init.*"));
        // Waits for the fetch so it cannot spill into the next test.
        awaitFetch();
    }
}
