/*
 * Contract for a single action that clears cached real-name data.
 */
package com.ss.union.game.sdk.core.debug.test_tools.api;

public interface RealNameResetter {
    void clearRealName();
}
