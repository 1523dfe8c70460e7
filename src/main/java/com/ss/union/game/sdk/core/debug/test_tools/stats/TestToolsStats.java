/*
 * Sends usage events for the test tools page through PageStater, all under one event name. Each
 * report builds a fresh one-entry map whose key names the area (page show, sandbox manager button
 * or scene mock) and whose value names the action.
 */
package com.ss.union.game.sdk.core.debug.test_tools.stats;

import com.ss.union.game.sdk.core.base.event.PageStater;

import java.util.HashMap;
import java.util.Map;

public class TestToolsStats {
    private static final String EVENT_NAME = "ohayoo_sdk_test_tools";

    public static void reportMainShow() {
        Map<String, String> params = new HashMap<>();
        params.put("test_tools_show", "main_show");
        PageStater.onEvent(EVENT_NAME, params);
    }
    
    /**
     * Shared by the three clear-data reports; for example reportClearLocalAccount sends the key
     * sandbox_manager_btn_click with the value clear_local_account_click.
     */
    private static void reportSandboxManagerClick(String eventKey) {
        Map<String, String> params = new HashMap<>();
        params.put("sandbox_manager_btn_click", eventKey);
        PageStater.onEvent(EVENT_NAME, params);
    }

    public static void reportClearLocalAccount() {
        reportSandboxManagerClick("clear_local_account_click");
    }

    /**
     * Shared by the host and mock reports; reportBoeClick, for instance, sends scene_mock_click
     * with the value boe_click.
     */
    private static void reportSceneMockClick(String eventKey) {
        Map<String, String> params = new HashMap<>();
        params.put("scene_mock_click", eventKey);
        PageStater.onEvent(EVENT_NAME, params);
    }

    public static void reportClearLocalDevice() {
        reportSandboxManagerClick("clear_local_device_click");
    }

    public static void reportClearAllSandbox() {
        reportSandboxManagerClick("clear_all_sandbox_click");
    }
    
    public static void reportOnlineClick() {
        reportSceneMockClick("online_click");
    }

    public static void reportSandboxClick() {
        reportSceneMockClick("sandbox_click");
    }

    public static void reportBoeClick() {
        reportSceneMockClick("boe_click");
    }

    public static void reportAntiAddictionMock() {
        reportSceneMockClick("antiaddiction_mock_click");
    }

    public static void reportLoginMock() {
        reportSceneMockClick("login_mock_click");
    }

}
