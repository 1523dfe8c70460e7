/*
 * Singleton behind the domain mock controls. Every flag getter and setter forwards to TestToolsSp,
 * so the switches live in that store, while the current domain and the path are read from LGUris.
 */
package com.ss.union.game.sdk.core.debug.test_tools.impl;

import com.ss.union.game.sdk.core.base.constant.LGUris;
import com.ss.union.game.sdk.core.base.utils.TestToolsSp;
import com.ss.union.game.sdk.core.debug.test_tools.api.DomainMockController;

public class DomainSwitchImpl implements DomainMockController {

    public static DomainSwitchImpl getInstance() {
        return DomainSwitchImpl.SingletonHolder.INSTANCE;
    }

    private DomainSwitchImpl() {
    }

    /**
     * The holder class is loaded, and the single instance built, on the first getInstance call.
     */
    private static class SingletonHolder {
        static DomainSwitchImpl INSTANCE = new DomainSwitchImpl();
    }

    @Override
    public boolean isMockDataEnabled() {
        return TestToolsSp.mockDataEnable();
    }

    @Override
    public void setDomainSwitchEnabled(boolean domainSwitch) {
        TestToolsSp.setDomainSwitchEnable(domainSwitch);
    }

    @Override
    public LGUris.CurrentDomainEnv getCurrentDomain() {
        return LGUris.getCurrentDomainEnum();
    }

    @Override
    public boolean isDomainSwitchEnabled() {
        return TestToolsSp.domainSwitchEnable();
    }

    @Override
    public void setMockDomain(LGUris.CurrentDomainEnv env) {
        // Only the environment's domain string is stored, so a null env throws before anything is
        // written.
        TestToolsSp.putMockDomain(env.getDomainStr());
    }

    @Override
    public void setMockDataEnabled(boolean enable) {
        TestToolsSp.setMockDataEnable(enable);
    }

    @Override
    public String getPath() {
        return LGUris.path("");
    }
}
