/*
 * Contract for toggling mock data and domain switching, choosing a mock domain environment, and
 * reading the current domain and path.
 */
package com.ss.union.game.sdk.core.debug.test_tools.api;

import com.ss.union.game.sdk.core.base.constant.LGUris;

public interface DomainMockController {
    boolean isMockDataEnabled();
    void setDomainSwitchEnabled(boolean domainSwitch);
    LGUris.CurrentDomainEnv getCurrentDomain();
    boolean isDomainSwitchEnabled();
    void setMockDomain(LGUris.CurrentDomainEnv mockDomain);
    void setMockDataEnabled(boolean mock);
    String getPath();

}
