/*
 * Holds three fixed lists of SimulateItem, one each for login, bind and switch, built from shared
 * item constants. A picker shows the names from get*ItemNames() and passes the chosen position
 * back to get*Item(). That makes list order the index contract between the two, so reordering a
 * list changes what each saved position means.
 */
package com.ss.union.game.sdk.core.debug.test_tools.simulate;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The failures that the login mock page offers for each flow; the first is "no failure".
 */
public class SimulateItems {
    /**
     * Code 0, and first in every list, so position 0 always picks it.
     */
    private static final SimulateItem NO_FAILURE = new SimulateItem(0, "", "不模拟失败");
    private static final SimulateItem NETWORK_ERROR = new SimulateItem(10002, "网络异常，请保持网络连接畅通，再重新操作", "网络异常");
    private static final SimulateItem ACCOUNT_DISABLED = new SimulateItem(7001000, "线上关闭账号功能", "线上关闭账号功能");
    private static final SimulateItem SYSTEM_ERROR = new SimulateItem(-202, "系统错误，请稍后再试", "系统错误");

    /**
     * Arrays.asList gives fixed-size lists, so entries can't be added or removed at runtime. The
     * last login entry is the only item not shared with another list.
     */
    private static final List<SimulateItem> LOGIN_ITEMS = Arrays.asList(NO_FAILURE, NETWORK_ERROR, ACCOUNT_DISABLED,
            new SimulateItem(7001001, "线上关闭抖音登录", "线上关闭抖音登录"));
    private static final List<SimulateItem> BIND_ITEMS = Arrays.asList(NO_FAILURE, NETWORK_ERROR, SYSTEM_ERROR);
    /**
     * Switch offers four items: the three that login also has, plus the system error that bind
     * uses.
     */
    private static final List<SimulateItem> SWITCH_ITEMS = Arrays.asList(NO_FAILURE, NETWORK_ERROR, ACCOUNT_DISABLED, SYSTEM_ERROR);

    private static ArrayList<String> names(List<SimulateItem> items) {
        // Returns a new ArrayList on each call, so a caller can change it without touching the
        // lists above.
        ArrayList<String> names = new ArrayList<>();
        for (SimulateItem item : items) {
            names.add(item.name);
        }
        return names;
    }

    public static ArrayList<String> getLoginItemNames() {
        return names(LOGIN_ITEMS);
    }

    public static SimulateItem getLoginItem(int index) {
        // The index must lie in 0..size-1 for that list, for example 0..3 for login and 0..2 for
        // bind. Anything else throws IndexOutOfBoundsException.
        return LOGIN_ITEMS.get(index);
    }

    public static ArrayList<String> getBindItemNames() {
        return names(BIND_ITEMS);
    }

    public static SimulateItem getBindItem(int index) {
        return BIND_ITEMS.get(index);
    }

    public static ArrayList<String> getSwitchItemNames() {
        return names(SWITCH_ITEMS);
    }

    public static SimulateItem getSwitchItem(int index) {
        return SWITCH_ITEMS.get(index);
    }
}
