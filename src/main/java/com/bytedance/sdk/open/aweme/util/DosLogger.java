/*
 * Static log entry points that take a tag, a message and an optional throwable, and prefix the tag
 * with "DOS:". The debug and info variants do this only while the shared enabled flag is set, and
 * the error variants ignore the flag.
 */
package com.bytedance.sdk.open.aweme.util;

// Builds prefixed log tags; nothing is written to any log output.
public class DosLogger {
    /**
     * Public and static, so one assignment switches debug and info handling for every caller. It
     * starts as the Java default false.
     */
    public static boolean enabled;
    private static final String prefix = "DOS:";

    public DosLogger() {
    }

    public static void logDebug(String tag, String msg) {
        if (enabled) {
            String fullTag = prefix + tag;
        }
    }

    public static void logDebug(String tag, String msg, Throwable throwable) {
        if (enabled) {
            String fullTag = prefix + tag;
        }
    }

    public static void logInfo(String tag, String msg) {
        if (enabled) {
            String fullTag = prefix + tag;
        }
    }

    public static void logInfo(String tag, String msg, Throwable throwable) {
        if (enabled) {
            String fullTag = prefix + tag;
        }
    }

    /**
     * Unlike logDebug and logInfo, this builds the tag even when enabled is false.
     */
    public static void logError(String tag, String msg) {
        String fullTag = prefix + tag;
    }

    public static void logError(String tag, String msg, Throwable throwable) {
        String fullTag = prefix + tag;
    }
}
