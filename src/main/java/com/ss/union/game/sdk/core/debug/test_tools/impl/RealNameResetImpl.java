/*
 * Singleton whose single action delegates to RealNameCache.clear; the instance holds no state of
 * its own, so every caller gets the same behaviour.
 */
package com.ss.union.game.sdk.core.debug.test_tools.impl;

import com.ss.union.game.sdk.core.debug.test_tools.api.RealNameResetter;
import com.ss.union.game.sdk.core.realName.cache.RealNameCache;

public class RealNameResetImpl implements RealNameResetter {

    public static RealNameResetImpl getInstance() {
        return RealNameResetImpl.SingletonHolder.INSTANCE;
    }

    private RealNameResetImpl() {
    }

    private static class SingletonHolder {
        static RealNameResetImpl INSTANCE = new RealNameResetImpl();
    }

    @Override
    public void clearRealName() {
        RealNameCache.clear();
    }
}
