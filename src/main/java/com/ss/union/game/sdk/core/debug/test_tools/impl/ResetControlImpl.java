/*
 * Singleton exposing three reset levels, each built from clear calls on the state managers and the
 * device cache.
 */
package com.ss.union.game.sdk.core.debug.test_tools.impl;

import engine.ext.android.app.api.common.util.DeviceCache;

import com.ss.union.game.sdk.core.base.account.AccountStateManager;
import com.ss.union.game.sdk.core.debug.test_tools.api.ResetController;
import com.ss.union.game.sdk.core.realName.state.RealNameStateManager;

public class ResetControlImpl implements ResetController {
    public static ResetControlImpl getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private ResetControlImpl() {
    }

    private static class SingletonHolder {
        static ResetControlImpl INSTANCE = new ResetControlImpl();
    }

    @Override
    public void resetAccountState() {
        // An account reset clears real-name state as well as the account state.
        RealNameStateManager.clear();
        AccountStateManager.clearAccountState();
    }

    @Override
    public void resetDeviceState() {
        // A device reset also drops the login state, so it covers everything resetLoginState does
        // plus the device cache.
        DeviceCache.clear();
        AccountStateManager.clearLoginState();
    }

    @Override
    public void resetLoginState() {
        AccountStateManager.clearLoginState();
    }
}
