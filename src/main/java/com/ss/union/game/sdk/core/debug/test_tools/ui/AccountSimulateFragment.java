/*
 * Screen for choosing which login, bind and switch failure the test tools simulate. Each of the
 * three rows first shows the choice saved in TestToolsSp, if there is one, and on tap opens an
 * AlertDialog listing the names from SimulateItems. The chosen index picks the matching
 * SimulateItem. Its code and message go to the mock failure setter, and its name is saved for the
 * next visit and shown in the row.
 */
package com.ss.union.game.sdk.core.debug.test_tools.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ss.union.game.sdk.common.dialog.BaseFragment;
import com.ss.union.game.sdk.core.base.utils.TestToolsSp;
import com.ss.union.game.sdk.core.debug.test_tools.LGTestToolsManager;
import com.ss.union.game.sdk.core.debug.test_tools.simulate.SimulateItem;
import com.ss.union.game.sdk.core.debug.test_tools.simulate.SimulateItems;

public class AccountSimulateFragment extends BaseFragment {

    private static final String TAG = "AccountSimulateFragment";
    private ImageView backView;
    private RelativeLayout loginItemLayout;
    private RelativeLayout bindItemLayout;
    private RelativeLayout switchItemLayout;
    private TextView loginResultView;
    private TextView bindResultView;
    private TextView switchResultView;


    /**
     * The arguments are an empty bundle; the fragment reads nothing from them.
     */
    public static AccountSimulateFragment newInstance() {
        AccountSimulateFragment fragment = new AccountSimulateFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initListener() {
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });

        // An empty or missing saved name leaves the row label with whatever text the layout gives
        // it.
        if (!TextUtils.isEmpty(TestToolsSp.getLoginItemName()))
            loginResultView.setText(TestToolsSp.getLoginItemName());
        loginItemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.show("请选择需要模拟的", SimulateItems.getLoginItemNames(), new ItemSelectListener() {
                    @Override
                    public void onItemClicked(int selectIndex) {
                        // selectIndex is a position in the names list, so getLoginItemNames and
                        // getLoginItem must list items in the same order; for example, picking the
                        // third name must yield the third item's code and message.
                        SimulateItem item = SimulateItems.getLoginItem(selectIndex);
                        // The failure is set before the name is saved and shown, so the label only
                        // changes once the mock code and message have been handed over.
                        LGTestToolsManager.getMockFailureSetter().setMockLoginFailure(item.code,
                                item.message);
                        TestToolsSp.saveLoginItemName(item.name);
                        loginResultView.setText(item.name);
                    }
                });
            }
        });

        // Same restore and pick flow as the login row, with bind items and setMockBindFailure.
        if (!TextUtils.isEmpty(TestToolsSp.getBindItemName()))
            bindResultView.setText(TestToolsSp.getBindItemName());
        bindItemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.show("请选择需要模拟的", SimulateItems.getBindItemNames(), new ItemSelectListener() {
                    @Override
                    public void onItemClicked(int selectIndex) {
                        SimulateItem item = SimulateItems.getBindItem(selectIndex);
                        LGTestToolsManager.getMockFailureSetter().setMockBindFailure(item.code, item.message);
                        TestToolsSp.saveBindItemName(item.name);
                        bindResultView.setText(item.name);
                    }
                });
            }
        });

        // Same flow again for the switch row, whose view ids use the word change.
        if (!TextUtils.isEmpty(TestToolsSp.getSwitchItemName()))
            switchResultView.setText(TestToolsSp.getSwitchItemName());
        switchItemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.show("请选择需要模拟的", SimulateItems.getSwitchItemNames(), new ItemSelectListener() {
                    @Override
                    public void onItemClicked(int selectIndex) {
                        SimulateItem item = SimulateItems.getSwitchItem(selectIndex);
                        LGTestToolsManager.getMockFailureSetter().setMockSwitchFailure(item.code, item.message);
                        TestToolsSp.saveSwitchItemName(item.name);
                        switchResultView.setText(item.name);
                    }
                });
            }
        });
    }

    @Override
    protected void initView() {
        backView = findViewById("account_simulate_back");
        loginItemLayout = findViewById("login_simulate_item");
        bindItemLayout = findViewById("bind_simulate_item");
        switchItemLayout = findViewById("change_simulate_item");
        loginResultView = findViewById("login_simulate_result");
        bindResultView = findViewById("bind_simulate_result");
        switchResultView = findViewById("change_simulate_result");
    }

    @Override
    protected String getLayoutId() {
        // Names a layout resource by string; every id looked up in initView must exist in it.
        return "lg_fragment_account_simulate";
    }

    @Override
    protected boolean initArgument(Bundle arguments) {
        return true;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void loadData() {

    }

}
