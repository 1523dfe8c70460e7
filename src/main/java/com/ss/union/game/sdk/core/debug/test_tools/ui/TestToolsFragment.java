/*
 * Binds the test-tools main page. Views are found by resource name, their state is loaded from the
 * domain mock controller, and listeners write each change back through LGTestToolsManager and send
 * a stat. initView must run before initData and initListener, because both use the view fields it
 * fills. The domain switch and host picker refresh the path text after writing, so the text
 * follows the new setting. The clear buttons call the reset controllers, and the two mock buttons
 * open another dialog page over this one.
 */
package com.ss.union.game.sdk.core.debug.test_tools.ui;

import android.os.Bundle;
import android.widget.Button;
import android.widget.Switch;
import android.widget.TextView;

import com.ss.union.game.sdk.common.dialog.BaseFragment;
import com.ss.union.game.sdk.common.dialog.FragmentDialogShower;
import com.ss.union.game.sdk.core.base.constant.LGUris;
import com.ss.union.game.sdk.core.debug.test_tools.LGTestToolsManager;
import com.ss.union.game.sdk.core.debug.test_tools.stats.TestToolsStats;

/**
 * Main page of the test tools: the domain and mock-data switches, the host, the sandbox resets
 * and the two mock pages.
 */
public class TestToolsFragment extends BaseFragment {
    private Switch domainSwitch;
    private Switch mockDataSwitch;
    private HostSegmentControl hostSegment;
    private TextView pathView;
    private Button clearAccountButton;
    private Button clearDeviceButton;
    private Button clearAllButton;
    private Button antiAddictionMockButton;
    private Button loginMockButton;

    @Override
    protected String getLayoutId() {
        return "lg_fragment_test_tools";
    }

    @Override
    protected boolean initArgument(Bundle arguments) {
        // Reads no arguments, so it accepts any bundle, including none.
        return true;
    }

    @Override
    protected void initView() {
        // Every field is filled here; the later init steps dereference them.
        domainSwitch = findViewById("test_tools_domain_switch");
        mockDataSwitch = findViewById("test_tools_mock_data_switch");
        hostSegment = findViewById("test_tools_host_segment");
        pathView = findViewById("test_tools_path");
        clearAccountButton = findViewById("test_tools_clear_account");
        clearDeviceButton = findViewById("test_tools_clear_device");
        clearAllButton = findViewById("test_tools_clear_all");
        antiAddictionMockButton = findViewById("test_tools_anti_addiction_mock");
        loginMockButton = findViewById("test_tools_login_mock");
    }

    @Override
    protected void initData() {
        // setChecked calls any change listener already attached. Restoring state here, before
        // initListener attaches them, keeps the restore from writing back or sending stats.
        domainSwitch.setChecked(LGTestToolsManager.getDomainMockController().isDomainSwitchEnabled());
        mockDataSwitch.setChecked(LGTestToolsManager.getDomainMockController().isMockDataEnabled());
        // The segment position is the enum ordinal, the reverse of the values()[index] lookup in
        // the host listener. Reordering CurrentDomainEnv or the segments breaks this mapping.
        hostSegment.selectIndex(LGTestToolsManager.getDomainMockController().getCurrentDomain().ordinal());
        pathView.setText(LGTestToolsManager.getDomainMockController().getPath());
    }

    @Override
    protected void initListener() {
        domainSwitch.setOnCheckedChangeListener((button, isChecked) -> {
            LGTestToolsManager.getDomainMockController().setDomainSwitchEnabled(isChecked);
            // Re-read after the write so the shown path follows the new switch state.
            pathView.setText(LGTestToolsManager.getDomainMockController().getPath());
        });
        mockDataSwitch.setOnCheckedChangeListener((button, isChecked) ->
                LGTestToolsManager.getDomainMockController().setMockDataEnabled(isChecked));
        hostSegment.setListener(index -> {
            // values()[index] throws for an index outside the enum, so the segment count must not
            // exceed the number of environments.
            LGUris.CurrentDomainEnv env = LGUris.CurrentDomainEnv.values()[index];
            LGTestToolsManager.getDomainMockController().setMockDomain(env);
            // Any environment other than PRODUCT and SANDBOX is reported as the BOE click.
            if (env == LGUris.CurrentDomainEnv.PRODUCT) {
                TestToolsStats.reportOnlineClick();
            } else if (env == LGUris.CurrentDomainEnv.SANDBOX) {
                TestToolsStats.reportSandboxClick();
            } else {
                TestToolsStats.reportBoeClick();
            }
            pathView.setText(LGTestToolsManager.getDomainMockController().getPath());
        });
        clearAccountButton.setOnClickListener(v -> {
            LGTestToolsManager.getResetController().resetAccountState();
            TestToolsStats.reportClearLocalAccount();
        });
        clearDeviceButton.setOnClickListener(v -> {
            LGTestToolsManager.getResetController().resetDeviceState();
            TestToolsStats.reportClearLocalDevice();
        });
        clearAllButton.setOnClickListener(v -> {
            // Clear-all runs the account, device and login resets, then clears the real name, and
            // sends one combined stat rather than the individual clear stats.
            LGTestToolsManager.getResetController().resetAccountState();
            LGTestToolsManager.getResetController().resetDeviceState();
            LGTestToolsManager.getResetController().resetLoginState();
            LGTestToolsManager.getRealNameResetter().clearRealName();
            TestToolsStats.reportClearAllSandbox();
        });
        antiAddictionMockButton.setOnClickListener(v -> {
            // The stat is sent before the page opens, so it counts the click even if showing the
            // page throws.
            TestToolsStats.reportAntiAddictionMock();
            new FragmentDialogShower(AntiAddictionSimulateFragment.newInstance()).show();
        });
        loginMockButton.setOnClickListener(v -> {
            TestToolsStats.reportLoginMock();
            new FragmentDialogShower(AccountSimulateFragment.newInstance()).show();
        });
    }

    @Override
    protected void loadData() {
        // The page-show stat is sent from loadData, apart from view binding.
        TestToolsStats.reportMainShow();
    }
}
