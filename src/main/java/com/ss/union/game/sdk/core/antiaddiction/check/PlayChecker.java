package com.ss.union.game.sdk.core.antiaddiction.check;

import com.ss.union.game.sdk.core.base.utils.TestToolsSp;
import com.ss.union.game.sdk.core.realName.cache.RealNameCache;

import engine.ext.android.app.api.common.util.DeviceCache;

/**
 * Play is allowed unless an identified minor plays; while the test tools' mock data is on, the
 * mocked value is read.
 */
public class PlayChecker {

    private static boolean isAllowed(RealNameCache.Store store) {
        return !store.isIdentified() || store.isAdult();
    }

    public static class DeviceChecker {
        public static boolean isAllowed() {
            return TestToolsSp.mockDataEnable() ? TestToolsSp.isMockDevicePlayAllowed() : PlayChecker.isAllowed(DeviceCache.REAL_NAME);
        }
    }

    public static class AccountChecker {
        public static boolean isAllowed() {
            return TestToolsSp.mockDataEnable() ? TestToolsSp.isMockAccountPlayAllowed() : PlayChecker.isAllowed(RealNameCache.ACCOUNT);
        }
    }
}
