/*
 * Kinds of behavior check; BehaviorCheckReporter stores the constant's name as check_type.
 */
package com.ss.union.game.sdk.core.base.debug.behaviour_check.common;

public enum BehaviorCheckType {
    APPLOG, INIT
}
