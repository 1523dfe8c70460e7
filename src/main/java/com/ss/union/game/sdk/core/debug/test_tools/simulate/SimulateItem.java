/*
 * Immutable triple: a failure code, the message reported with it, and the name shown in a picker.
 */
package com.ss.union.game.sdk.core.debug.test_tools.simulate;

public class SimulateItem {
    public final int code;
    public final String message;
    public final String name;

    public SimulateItem(int code, String message, String name) {
        this.code = code;
        this.message = message;
        this.name = name;
    }
}
