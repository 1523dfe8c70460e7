/*
 * Chooses the server domain. The test tools' mock domain is used when their switch is on and the
 * domain is non-empty; otherwise the product domain is used. path puts that domain in front of a
 * path.
 */
package com.ss.union.game.sdk.core.base.constant;

import android.text.TextUtils;

import com.ss.union.game.sdk.core.base.utils.TestToolsSp;

/**
 * The game server's domain: the product one, or the mock domain that the test tools hold while
 * their domain switch is on.
 */
public class LGUris {

    public enum CurrentDomainEnv {
        PRODUCT("https://gsdk.example"),
        SANDBOX("https://gsdk-sandbox.example"),
        BOE("https://gsdk-boe.example");

        private final String domain;

        CurrentDomainEnv(String domain) {
            this.domain = domain;
        }

        public String getDomainStr() {
            return domain;
        }
    }

    private static String domain() {
        String mockDomain = TestToolsSp.getMockDomain();
        return TestToolsSp.domainSwitchEnable() && !TextUtils.isEmpty(mockDomain) ? mockDomain : CurrentDomainEnv.PRODUCT.getDomainStr();
    }

    public static CurrentDomainEnv getCurrentDomainEnum() {
        String domain = domain();
        // Maps the chosen domain back by exact string match; a mock domain equal to no constant
        // reports PRODUCT, while path still uses the mock domain.
        for (CurrentDomainEnv env : CurrentDomainEnv.values()) {
            if (env.getDomainStr().equals(domain)) {
                return env;
            }
        }
        return CurrentDomainEnv.PRODUCT;
    }

    public static String path(String path) {
        return domain() + path;
    }
}
