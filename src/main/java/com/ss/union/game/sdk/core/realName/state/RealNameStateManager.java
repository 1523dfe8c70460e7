/*
 * Reads device-level real-name state, returning the test tools' mocked values while mock data is
 * on. clear() wipes both the device store and the account store.
 */
package com.ss.union.game.sdk.core.realName.state;

import com.ss.union.game.sdk.core.base.utils.TestToolsSp;
import com.ss.union.game.sdk.core.realName.cache.RealNameCache;

import engine.ext.android.app.api.common.util.DeviceCache;

public class RealNameStateManager {

    public static void clear() {
        // Device first, then account; each removes the same two keys from its own SP file.
        DeviceCache.clear();
        RealNameCache.clear();
    }

    /**
     * Device-level state; while the test tools' mock data is on, the mocked values are read.
     */
    public static class DeviceInfo {
        public static boolean isIdentified() {
            // For example, with mock data on and nothing mocked, this returns false even if the
            // device cache holds true.
            return TestToolsSp.mockDataEnable() ? TestToolsSp.isMockDeviceIdentify() : DeviceCache.REAL_NAME.isIdentified();
        }

        public static boolean isMinorLimit() {
            return TestToolsSp.mockDataEnable() ? TestToolsSp.isMockDeviceAdult() : DeviceCache.REAL_NAME.isAdult();
        }
    }
}
