/*
 * Store wraps two boolean keys in an SP file named when the store is built. ACCOUNT is the
 * account-level instance, and DeviceCache builds a second one for the device level. save writes
 * both flags together and clear removes both together.
 */
package com.ss.union.game.sdk.core.realName.cache;

import game.sdk.shared.lib.core.common.util.SpUtils;

/**
 * The account-level real-name state that the real-name flow saves.
 */
public class RealNameCache {
    public static final Store ACCOUNT = new Store("lg_account_real_name");

    public static void clear() {
        ACCOUNT.clear();
    }

    /**
     * The identified and adult flags of one level, kept in SP.
     */
    public static class Store {
        /**
         * Every Store uses the same key names; the separate SP names keep the levels apart.
         */
        private static final String KEY_IDENTIFIED = "real_name_identified";
        private static final String KEY_ADULT = "real_name_adult";
        private final String spName;

        public Store(String spName) {
            this.spName = spName;
        }

        public void save(boolean identified, boolean adult) {
            SpUtils.getInstance(spName).putBoolean(KEY_IDENTIFIED, identified);
            SpUtils.getInstance(spName).putBoolean(KEY_ADULT, adult);
        }

        public boolean isIdentified() {
            // Both getters default to false, so a cleared store reads as not identified and not
            // adult.
            return SpUtils.getInstance(spName).getBoolean(KEY_IDENTIFIED, false);
        }

        public boolean isAdult() {
            return SpUtils.getInstance(spName).getBoolean(KEY_ADULT, false);
        }

        public void clear() {
            SpUtils.getInstance(spName).remove(KEY_IDENTIFIED, true);
            SpUtils.getInstance(spName).remove(KEY_ADULT, true);
        }
    }
}
