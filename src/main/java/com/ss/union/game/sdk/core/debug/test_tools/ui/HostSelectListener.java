/*
 * Reports the chosen host index, which TestToolsFragment maps to a domain environment by ordinal.
 */
package com.ss.union.game.sdk.core.debug.test_tools.ui;

public interface HostSelectListener {
    void onHostSelect(int index);
}
