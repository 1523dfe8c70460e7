/*
 * Receives the player's choice on the quick-authorization page, either accept or decline.
 */
package com.ss.union.game.sdk.core.base.third.callback;

public interface DyAuthSelectCallback {
    void useDyAuth();

    void noUseDyAuth();
}
