/*
 * Static facade for the test tools. show() builds a new TestToolsFragment and hands it to
 * FragmentDialogShower. Each getter returns whatever its implementation's getInstance() gives,
 * typed as the interface. TestToolsFragment reaches the domain, reset and real-name controllers
 * only through these getters. That keeps the page independent of the implementation classes behind
 * them.
 */
package com.ss.union.game.sdk.core.debug.test_tools;

import com.ss.union.game.sdk.common.dialog.FragmentDialogShower;
import com.ss.union.game.sdk.core.debug.test_tools.api.DomainMockController;
import com.ss.union.game.sdk.core.debug.test_tools.api.MinorLimitController;
import com.ss.union.game.sdk.core.debug.test_tools.api.MockFailureSetter;
import com.ss.union.game.sdk.core.debug.test_tools.api.RealNameResetter;
import com.ss.union.game.sdk.core.debug.test_tools.api.ResetController;
import com.ss.union.game.sdk.core.debug.test_tools.impl.DomainSwitchImpl;
import com.ss.union.game.sdk.core.debug.test_tools.impl.MockFailureImpl;
import com.ss.union.game.sdk.core.debug.test_tools.impl.RealNameControlImpl;
import com.ss.union.game.sdk.core.debug.test_tools.impl.RealNameResetImpl;
import com.ss.union.game.sdk.core.debug.test_tools.impl.ResetControlImpl;
import com.ss.union.game.sdk.core.debug.test_tools.ui.TestToolsFragment;

/**
 * Entry of the test tools: show() opens their main page over the top activity.
 */
public class LGTestToolsManager {

    public static void show() {
        // A new fragment is built on every call, so no view state carries over from an earlier
        // opening.
        new FragmentDialogShower(new TestToolsFragment()).show();
    }

    public static MockFailureSetter getMockFailureSetter() {
        return MockFailureImpl.getInstance();
    }

    public static MinorLimitController getMinorLimitController() {
        // The minor-limit controller is backed by the real-name control implementation.
        return RealNameControlImpl.getInstance();
    }

    public static DomainMockController getDomainMockController() {
        return DomainSwitchImpl.getInstance();
    }

    public static ResetController getResetController() {
        return ResetControlImpl.getInstance();
    }

    public static RealNameResetter getRealNameResetter() {
        return RealNameResetImpl.getInstance();
    }
}
