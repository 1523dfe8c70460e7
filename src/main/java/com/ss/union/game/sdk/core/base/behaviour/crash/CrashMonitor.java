/*
 * Counts crashes that happen close together, across process restarts, and clears the cached
 * behavior config once the count reaches the configured limit. install puts a process-wide
 * uncaught-exception handler in front of whatever handler was set before, and seeds the static
 * count and last crash time from preferences. Each uncaught exception then updates and saves both
 * values before passing the crash on.
 */
package com.ss.union.game.sdk.core.base.behaviour.crash;

import androidx.annotation.NonNull;

import com.ss.union.game.sdk.core.base.behaviour.config.BehaviorConfigManager;
import com.ss.union.game.sdk.core.base.utils.LogCoreUtils;

import game.sdk.shared.lib.core.common.util.SpUtils;

public class CrashMonitor {

    /**
     * 崩溃记录使用的pref文件名字
     */
    private static final String PREF_NAME = "SP_NAME_BEHAVIOR_CRASH";

    /**
     * 崩溃计数使用的pref存key
     */
    private static final String PREF_KEY_CRASH_COUNT = "SP_KEY_BEHAVIOR_CRASH_COUNT";

    private static final String PREF_KEY_CRASH_TIME = "SP_KEY_BEHAVIOR_CRASH_TIME";

    /**
     * 崩溃计数
     */
    private static int crashCount;

    /**
     * Boxed and unset until install runs; uncaughtException unboxes it, so install must be called
     * before any crash is handled.
     */
    private static Long lastCrashTime;

    /**
     * 开始监听
     */
    public static void install() {
        CrashHandler.install();
    }


    private static class CrashHandler implements Thread.UncaughtExceptionHandler {


        private static final CrashHandler INSTANCE = new CrashHandler();
        private static Thread.UncaughtExceptionHandler defaultHandler;

        static void install() {
            Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
            // Skipping when this handler is already the default keeps defaultHandler from pointing
            // at itself, which would make the chain call itself without end.
            if (handler != INSTANCE) {
                defaultHandler = handler;
                Thread.setDefaultUncaughtExceptionHandler(INSTANCE);
            }
            crashCount = SpUtils.getInstance(PREF_NAME).getInt(PREF_KEY_CRASH_COUNT);
            lastCrashTime = SpUtils.getInstance(PREF_NAME).getLong(PREF_KEY_CRASH_TIME);
        }


        @Override
        public void uncaughtException(@NonNull Thread t, @NonNull Throwable e) {
            long crashTime = System.currentTimeMillis();
            LogCoreUtils.logBehaviorCheckRelease("崩溃时间：" + crashTime + "，上次崩溃时间：" + lastCrashTime + "，时间间隔：" + (crashTime - lastCrashTime) / 1000);

            // Example: a previous crash at 10:00:00 and this one at 10:05:00 are 300 seconds
            // apart, within the 360-second limit, so the count goes up; a crash at 10:07:00 would
            // restart it at 1.
            if (((crashTime - lastCrashTime) / 1000) <= 6 * 60) {
                //和上次崩溃间隔在6分钟内，崩溃次数加1
                crashCount += 1;
                LogCoreUtils.logBehaviorCheckRelease("崩溃间隔在6分钟内，崩溃计数加1，当前累计崩溃" + crashCount + "次");
            } else {
                //和上次崩溃间隔失效，重新计时
                crashCount = 1;
                LogCoreUtils.logBehaviorCheckRelease("崩溃间隔失效，崩溃重新计数，当前累计崩溃" + crashCount + "次");
            }
            lastCrashTime = crashTime;

            // Reads crashDefendNum from BehaviorConfigManager.config, so loadConfig must have run.
            // With the default of 2, two crashes within six minutes of each other trigger the
            // reset and the counter returns to 0.
            if (crashCount >= BehaviorConfigManager.config.crashDefendNum) {
                //满足连续崩溃条件
                LogCoreUtils.logBehaviorCheckRelease("满足连续崩溃条件，重置日志回捞配置，关闭日志回捞功能");
                //重置行为分析配置，即关闭日志回捞
                BehaviorConfigManager.resetConfig();
                LogCoreUtils.logBehaviorCheckRelease("");
                crashCount = 0;
            } else {
                //不满足连续崩溃条件
                LogCoreUtils.logBehaviorCheckRelease("本次异常不满足连续崩溃条件，不作处理");
            }

            //持久化crash记录
            SpUtils.getInstance(PREF_NAME).putInt(PREF_KEY_CRASH_COUNT, crashCount, true);
            // Both values are written before the crash goes to the previous handler, since on
            // Android that handler normally ends the process.
            SpUtils.getInstance(PREF_NAME).putLong(PREF_KEY_CRASH_TIME, lastCrashTime, true);

            if (defaultHandler != null) {
                defaultHandler.uncaughtException(t, e);
            }
        }
    }
}
