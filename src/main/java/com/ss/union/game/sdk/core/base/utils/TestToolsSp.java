/*
 * Thin wrappers over one SpUtils store. Each getter reads one key and falls back to a default, and
 * each setter writes that same key. Nothing is cached in this class, so a value written by one
 * caller is what the next getter reads. RealNameStateManager.DeviceInfo reads the mock-data flag
 * and the device mocks. For the failure codes and messages, only setters live here.
 */
package com.ss.union.game.sdk.core.base.utils;

import game.sdk.shared.lib.core.common.util.SpUtils;

/**
 * SP of the test tools: the domain switch and mock domain, mock data, mocked failures and mocked
 * real-name state. The minor-limit mocks hold whether play is allowed (their setters get it
 * already inverted).
 */
public class TestToolsSp {
    private static final String SP_NAME = "lg_test_tools";

    /**
     * Looks the store up by name on every call instead of holding a reference; SpUtils.getInstance
     * decides whether the same object comes back.
     */
    private static SpUtils sp() {
        return SpUtils.getInstance(SP_NAME);
    }

    public static boolean domainSwitchEnable() {
        // Reads as false until it is first written.
        return sp().getBoolean("domain_switch", false);
    }

    public static void setDomainSwitchEnable(boolean enable) {
        sp().putBoolean("domain_switch", enable);
    }

    public static String getMockDomain() {
        // Uses the single-argument getString, so an unset key yields whatever default SpUtils
        // gives.
        return sp().getString("mock_domain");
    }

    public static void putMockDomain(String domain) {
        sp().putString("mock_domain", domain);
    }

    public static boolean mockDataEnable() {
        // When this is true, RealNameStateManager.DeviceInfo returns the mocked device values
        // instead of the cached ones.
        return sp().getBoolean("mock_data", false);
    }

    public static void setMockDataEnable(boolean enable) {
        sp().putBoolean("mock_data", enable);
    }

    public static void mockLoginFailureCode(int code) {
        // All three failure-code setters pass false as the third putInt argument.
        sp().putInt("login_failure_code", code, false);
    }

    public static void mockLoginFailureMessage(String message) {
        sp().putString("login_failure_message", message);
    }

    public static void mockSwitchFailureCode(int code) {
        sp().putInt("switch_failure_code", code, false);
    }

    public static void mockSwitchFailureMessage(String message) {
        sp().putString("switch_failure_message", message);
    }

    public static void mockBindFailureCode(int code) {
        sp().putInt("bind_failure_code", code, false);
    }

    public static void mockBindFailureMessage(String message) {
        sp().putString("bind_failure_message", message);
    }

    public static String getLoginItemName() {
        // Login, bind and switch each keep their own name key, so a choice saved for one flow
        // never overwrites another.
        return sp().getString("login_item_name");
    }

    public static void saveLoginItemName(String name) {
        sp().putString("login_item_name", name);
    }

    public static String getBindItemName() {
        return sp().getString("bind_item_name");
    }

    public static void saveBindItemName(String name) {
        sp().putString("bind_item_name", name);
    }

    public static String getSwitchItemName() {
        return sp().getString("switch_item_name");
    }

    public static void saveSwitchItemName(String name) {
        sp().putString("switch_item_name", name);
    }

    public static boolean isMockDeviceIdentify() {
        // The identified and adult mocks default to false. With mock data on and nothing mocked,
        // the device reads as not identified.
        return sp().getBoolean("device_identify", false);
    }

    public static void mockDeviceIdentify(boolean identified) {
        sp().putBoolean("device_identify", identified);
    }

    public static boolean isMockDeviceAdult() {
        return sp().getBoolean("device_adult", false);
    }

    public static void mockDeviceAdult(boolean adult) {
        sp().putBoolean("device_adult", adult);
    }

    public static boolean isMockDevicePlayAllowed() {
        // Defaults to true, so an unset mock reads as play allowed.
        return sp().getBoolean("device_minor_limit", true);
    }

    public static void mockDeviceMinorLimit(boolean playAllowed) {
        // The key says minor limit but the stored value is the play-allowed flag; for example,
        // true stored here means play is allowed.
        sp().putBoolean("device_minor_limit", playAllowed);
    }

    /**
     * The account-level mocks mirror the device ones key for key, with the same defaults.
     */
    public static boolean isMockAccountIdentify() {
        return sp().getBoolean("account_identify", false);
    }

    public static void mockAccountIdentify(boolean identified) {
        sp().putBoolean("account_identify", identified);
    }

    public static boolean isMockAccountAdult() {
        return sp().getBoolean("account_adult", false);
    }

    public static void mockAccountAdult(boolean adult) {
        sp().putBoolean("account_adult", adult);
    }

    public static boolean isMockAccountPlayAllowed() {
        return sp().getBoolean("account_minor_limit", true);
    }

    public static void mockAccountMinorLimit(boolean playAllowed) {
        sp().putBoolean("account_minor_limit", playAllowed);
    }
}
