/*
 * Singleton that records which failure the test tools should simulate for login, switch and bind,
 * writing each code and message pair into TestToolsSp.
 */
package com.ss.union.game.sdk.core.debug.test_tools.impl;

import com.ss.union.game.sdk.core.base.utils.TestToolsSp;
import com.ss.union.game.sdk.core.debug.test_tools.api.MockFailureSetter;

public class MockFailureImpl implements MockFailureSetter {
    public static MockFailureImpl getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private MockFailureImpl() {
    }

    private static class SingletonHolder {
        static MockFailureImpl INSTANCE = new MockFailureImpl();
    }

    @Override
    public void setMockLoginFailure(int errorCode, String errorMsg) {
        // Code and message go in as two separate writes, code first; neither value is checked, so
        // any int and any string, null included, is passed on as given.
        TestToolsSp.mockLoginFailureCode(errorCode);
        TestToolsSp.mockLoginFailureMessage(errorMsg);
    }

    @Override
    public void setMockSwitchFailure(int errorCode, String errorMsg) {
        TestToolsSp.mockSwitchFailureCode(errorCode);
        TestToolsSp.mockSwitchFailureMessage(errorMsg);
    }

    @Override
    public void setMockBindFailure(int errorCode, String errorMsg) {
        TestToolsSp.mockBindFailureCode(errorCode);
        TestToolsSp.mockBindFailureMessage(errorMsg);
    }
}
