/*
 * Writes the fields shared by every request into a bundle under fixed keys; subclasses supply the
 * type and add their own fields by overriding toBundle after calling super.
 */
package com.bytedance.sdk.open.aweme.a.c;

import android.os.Bundle;

/**
 * Base request of the open API; it travels in an intent's extras.
 */
public abstract class BaseRequest {
    public static final String KEY_TYPE = "open_type";
    public static final String KEY_STATE = "open_state";
    /**
     * toBundle does not write this key; the sender adds the caller package itself.
     */
    public static final String KEY_CALLER_PACKAGE = "open_caller_package";
    public static final String KEY_CALLER_ENTRY = "open_caller_entry";

    public String state;
    public String callerLocalEntry;

    public abstract int getType();

    public void toBundle(Bundle bundle) {
        bundle.putInt(KEY_TYPE, getType());
        bundle.putString(KEY_STATE, state);
        bundle.putString(KEY_CALLER_ENTRY, callerLocalEntry);
    }
}
