/*
 * Contract for resetting account, device and login state in testing.
 */
package com.ss.union.game.sdk.core.debug.test_tools.api;

public interface ResetController {
    void resetAccountState();
    void resetDeviceState();
    void resetLoginState();
}
