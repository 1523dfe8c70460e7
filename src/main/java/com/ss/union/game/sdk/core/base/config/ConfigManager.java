/*
 * Loads the settings JSON from the app's assets on first use and caches it in a static field.
 * Every getter reads its key from that cache through opt methods. A missing key gives an empty
 * string or false instead of an error.
 */
package com.ss.union.game.sdk.core.base.config;

import game.sdk.shared.lib.core.common.util.AppStateMonitor;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The SDK settings, read once from the app's assets.
 */
public class ConfigManager {
    public static final String CONFIG_FILE = "lg_sdk_config.json";
    /**
     * Null until the first getter call; after a read or parse failure it holds an empty object, so
     * the file is not read again and every setting reads as missing.
     */
    private static JSONObject settings;

    private static JSONObject settings() {
        if (settings == null) {
            // Needs the monitor's application, so AppStateMonitor.init must run before any getter.
            try (InputStream in = AppStateMonitor.getApplication().getAssets().open(CONFIG_FILE)) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                // Copies in 1024-byte chunks until read reports the end of the stream.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                // Decodes as UTF-8 only after the whole file is read, so a multibyte character
                // split between chunks stays intact.
                settings = new JSONObject(out.toString(StandardCharsets.UTF_8.name()));
            } catch (IOException | JSONException e) {
                settings = new JSONObject();
            }
        }
        return settings;
    }

    public static class PackageConfig {
        public static String getPackageName() {
            return AppStateMonitor.getApplication().getPackageName();
        }
    }

    public static class AppConfig {
        public static String appId() {
            return settings().optString("app_id");
        }

        public static String appName() {
            return settings().optString("app_name");
        }

        public static String channel() {
            return settings().optString("channel");
        }

        public static String appLogSchema() {
            return settings().optString("applog_schema");
        }

        public static boolean isDebug() {
            return settings().optBoolean("debug");
        }
    }

    public static class LoginConfig {
        public static boolean isNoUserLogin() {
            return settings().optBoolean("no_user_login");
        }
    }
}
