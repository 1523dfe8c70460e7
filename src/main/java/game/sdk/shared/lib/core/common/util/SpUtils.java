/*
 * Wraps one named, private SharedPreferences file of the application that AppStateMonitor holds,
 * with typed reads and writes. Reads fall back to fixed defaults: an empty string or 0, except
 * getBoolean, which takes the caller's default. Writes either apply in the background or, when
 * commitNow is true, commit synchronously through save.
 */
package game.sdk.shared.lib.core.common.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Named SharedPreferences of the application that AppStateMonitor keeps.
 */
public class SpUtils {
    private final SharedPreferences sp;

    private SpUtils(String name) {
        sp = AppStateMonitor.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * Each call builds a new wrapper; wrappers with the same name still read and write the same
     * preferences file, because Android hands back one SharedPreferences per name.
     */
    public static SpUtils getInstance(String name) {
        return new SpUtils(name);
    }

    public String getString(String key) {
        return sp.getString(key, "");
    }

    public void putString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public long getLong(String key) {
        return sp.getLong(key, 0L);
    }

    public void putLong(String key, long value) {
        putLong(key, value, false);
    }

    public void putLong(String key, long value, boolean commitNow) {
        save(sp.edit().putLong(key, value), commitNow);
    }

    public int getInt(String key) {
        return sp.getInt(key, 0);
    }

    public void putInt(String key, int value, boolean commitNow) {
        save(sp.edit().putInt(key, value), commitNow);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public void remove(String key, boolean commitNow) {
        save(sp.edit().remove(key), commitNow);
    }

    /**
     * commit blocks until the write is on disk and its boolean result is dropped here; apply
     * queues the write and returns at once.
     */
    private static void save(SharedPreferences.Editor editor, boolean commitNow) {
        if (commitNow) {
            editor.commit();
        } else {
            editor.apply();
        }
    }
}
