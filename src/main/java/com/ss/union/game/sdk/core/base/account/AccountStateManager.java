package com.ss.union.game.sdk.core.base.account;

import com.ss.union.game.sdk.core.base.utils.TestToolsSp;
import com.ss.union.game.sdk.core.realName.cache.RealNameCache;

import game.sdk.shared.lib.core.common.util.SpUtils;

/**
 * Account-level state: the login data and the account's real-name state; while the test tools'
 * mock data is on, the mocked real-name values are read.
 */
public class AccountStateManager {
    private static final String SP_NAME = "lg_account_state";
    private static final String KEY_LOGIN = "login_info";

    public static boolean isIdentified() {
        return TestToolsSp.mockDataEnable() ? TestToolsSp.isMockAccountIdentify() : RealNameCache.ACCOUNT.isIdentified();
    }

    public static boolean isMinorLimit() {
        return TestToolsSp.mockDataEnable() ? TestToolsSp.isMockAccountAdult() : RealNameCache.ACCOUNT.isAdult();
    }

    public static void clearLoginState() {
        SpUtils.getInstance(SP_NAME).remove(KEY_LOGIN, true);
    }

    public static void clearAccountState() {
        clearLoginState();
        RealNameCache.clear();
    }
}
