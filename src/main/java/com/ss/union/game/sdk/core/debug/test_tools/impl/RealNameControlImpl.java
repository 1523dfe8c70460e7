/*
 * Singleton that reads and mocks real-name and anti-addiction state, choosing device-level or
 * account-level targets from the login configuration on every call. Setters write mock flags into
 * TestToolsSp. Getters ask the device or account state managers or the play checkers, so the same
 * call can reach a different target if the no-user-login setting changes between calls.
 */
package com.ss.union.game.sdk.core.debug.test_tools.impl;

import com.ss.union.game.sdk.core.antiaddiction.check.PlayChecker;
import com.ss.union.game.sdk.core.base.account.AccountStateManager;
import com.ss.union.game.sdk.core.base.config.ConfigManager;
import com.ss.union.game.sdk.core.base.utils.TestToolsSp;
import com.ss.union.game.sdk.core.debug.test_tools.api.MinorLimitController;
import com.ss.union.game.sdk.core.realName.state.RealNameStateManager;

public class RealNameControlImpl implements MinorLimitController {

    public static RealNameControlImpl getInstance() {
        return RealNameControlImpl.SingletonHolder.INSTANCE;
    }

    private RealNameControlImpl() {
    }

    private static class SingletonHolder {
        static RealNameControlImpl INSTANCE = new RealNameControlImpl();
    }

    // Without a user login the device-level state is used instead of the account-level one
    private boolean isNoUserLogin() {
        return ConfigManager.LoginConfig.isNoUserLogin();
    }

    @Override
    public void setMinorLimit(boolean isMinorLimit) {
        // The branch is evaluated per call, so a value set before the login configuration changes
        // lands in the other store.
        if (isNoUserLogin()) {
            TestToolsSp.mockDeviceMinorLimit(!isMinorLimit);
        } else {
            TestToolsSp.mockAccountMinorLimit(!isMinorLimit);
        }

    }

    /**
     * Reads the device or account managers, which return the values the setters mocked while mock
     * data is on, else the live state.
     */
    @Override
    public boolean isMinorLimit() {
        return isNoUserLogin() ? RealNameStateManager.DeviceInfo.isMinorLimit() : AccountStateManager.isMinorLimit();
    }

    @Override
    public boolean isIdentified() {
        return isNoUserLogin() ? RealNameStateManager.DeviceInfo.isIdentified() : AccountStateManager.isIdentified();
    }

    @Override
    public void setIdentified(boolean identified) {
        if (isNoUserLogin()) {
            TestToolsSp.mockDeviceIdentify(identified);
        } else {
            TestToolsSp.mockAccountIdentify(identified);
        }
    }

    @Override
    public void setAdult(boolean adult) {
        if (isNoUserLogin()) {
            TestToolsSp.mockDeviceAdult(adult);
        } else {
            TestToolsSp.mockAccountAdult(adult);
        }
    }

    @Override
    public boolean isAdultLimit() {
        // Reports a limit when the matching play checker does not allow play: isAllowed true gives
        // false, and isAllowed false gives true.
        return isNoUserLogin() ? !PlayChecker.DeviceChecker.isAllowed() : !PlayChecker.AccountChecker.isAllowed();
    }
}
