/*
 * Hooks for when the privacy window appears and when it is dismissed by any means.
 */
package com.ss.union.game.sdk.core.personalProtection;

public interface LGPersonalWindowCallback {
    void onShow();

    void onClose();
}
