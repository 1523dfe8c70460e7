/*
 * Static access point that returns the crash router from CrashRouterFactory and writes messages to
 * the error log under a fixed tag.
 */
package com.ss.union.game.sdk.core.base.router.service;

import com.ss.union.game.sdk.core.base.router.base.in.IRouterConnector;
import com.ss.union.game.sdk.core.base.router.service.impl.CrashRouterFactory;
import com.ss.union.game.sdk.core.base.router.service.in.ICrashRouter;

import shared.internal.sdk.core.base.lib.utils.log.Logger;

public class ServiceRouterManager {
    public static final boolean DEFAULT_ENABLE_CATCH = false;
    private static final String TAG = "-ServiceRouterManager-";

    private ServiceRouterManager() {
    }

    public static IRouterConnector<ICrashRouter> getCrashConnector() {
        return CrashRouterFactory.get();
    }

    /**
     * Gives the same object as getCrashConnector, typed as the router rather than as its
     * connector.
     */
    public static ICrashRouter getCrashRouter() {
        return CrashRouterFactory.get();
    }

    public static void log(String msg) {
        Logger.e(TAG, msg);
    }
}
