/*
 * Sets the error code and message for simulated login, switch and bind failures.
 */
package com.ss.union.game.sdk.core.debug.test_tools.api;

public interface MockFailureSetter {
    void setMockLoginFailure(int code, String message);
    void setMockSwitchFailure(int code, String message);
    void setMockBindFailure(int code, String message);
}
