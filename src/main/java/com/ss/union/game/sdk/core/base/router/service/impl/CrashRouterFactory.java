/*
 * Keeps one CrashRouter that every get() call returns; its install() passes straight to
 * CrashMonitor.install().
 */
package com.ss.union.game.sdk.core.base.router.service.impl;

import com.ss.union.game.sdk.core.base.behaviour.crash.CrashMonitor;
import com.ss.union.game.sdk.core.base.router.base.in.IRouterConnector;
import com.ss.union.game.sdk.core.base.router.service.in.ICrashRouter;

public class CrashRouterFactory {
    /**
     * Created when the class loads, so all callers share this one router.
     */
    private static final CrashRouter INSTANCE = new CrashRouter();

    public static CrashRouter get() {
        return INSTANCE;
    }

    public static class CrashRouter implements IRouterConnector<ICrashRouter>, ICrashRouter {
        @Override
        public void install() {
            CrashMonitor.install();
        }
    }
}
