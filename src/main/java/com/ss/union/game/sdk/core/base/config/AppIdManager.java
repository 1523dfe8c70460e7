/*
 * Builds the log scheme from the configured app id, lower-cased in the root locale: id "ABC" gives
 * "applog.abc".
 */
package com.ss.union.game.sdk.core.base.config;

import java.util.Locale;

public class AppIdManager {
    private static final String APPLOG_SCHEME_PREFIX = "applog.";

    public static String appLogScheme() {
        return (APPLOG_SCHEME_PREFIX + ConfigManager.AppConfig.appId()).toLowerCase(Locale.ROOT);
    }
}
