package engine.ext.android.app.api.common.util;

import com.ss.union.game.sdk.core.realName.cache.RealNameCache;

/**
 * The device-level real-name state, used when the game has no user login.
 */
public class DeviceCache {
    public static final RealNameCache.Store REAL_NAME = new RealNameCache.Store("lg_device_cache");

    public static void clear() {
        REAL_NAME.clear();
    }
}
