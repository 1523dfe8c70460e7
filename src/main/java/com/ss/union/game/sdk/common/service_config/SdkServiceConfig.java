package com.ss.union.game.sdk.common.service_config;

/**
 * Online switches of the SDK's services; all on unless switched off.
 */
public class SdkServiceConfig {
    private static final SdkServiceConfig DEFAULT = new SdkServiceConfig();
    public final AccountComponentConfig accountComponentConfig = new AccountComponentConfig();

    public static SdkServiceConfig getDefault() {
        return DEFAULT;
    }

    public static class AccountComponentConfig {
        public boolean accountDisabled;
        public boolean douYinLoginDisabled;
    }
}
