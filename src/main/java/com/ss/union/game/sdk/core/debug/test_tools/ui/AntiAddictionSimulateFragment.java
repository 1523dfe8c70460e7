/*
 * Screen of three linked switches for simulating real-name, adult and can-play states through the
 * minor limit controller. refreshState reads the controller, then sets the switch states and which
 * rows are visible. Each switch listener writes its change back and hides or resets the dependent
 * rows: the real-name switch gates the other two rows, and turning adult on hides and clears
 * can-play.
 */
package com.ss.union.game.sdk.core.debug.test_tools.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;

import com.ss.union.game.sdk.common.dialog.BaseFragment;
import com.ss.union.game.sdk.core.debug.test_tools.LGTestToolsManager;

public class AntiAddictionSimulateFragment extends BaseFragment {

    private ImageView backView;
    private Switch realNameSwitch;
    private Switch adultSwitch;
    private Switch canPlaySwitch;
    private ViewGroup realNameItem;
    private ViewGroup adultItem;
    private ViewGroup canPlayItem;


    /**
     * Example: identified true with minor limit false shows both rows and sets can-play from
     * isAdultLimit; identified false hides both rows and sets only the real-name switch.
     */
    private void refreshState() {
        boolean isIdentified = LGTestToolsManager.getMinorLimitController().isIdentified();
        boolean minorLimit = LGTestToolsManager.getMinorLimitController().isMinorLimit();
        boolean adultLimit = LGTestToolsManager.getMinorLimitController().isAdultLimit();
        if (isIdentified) {
            adultItem.setVisibility(View.VISIBLE);
            adultSwitch.setChecked(minorLimit);

            if (minorLimit) {
                canPlayItem.setVisibility(View.GONE);
            } else {
                canPlayItem.setVisibility(View.VISIBLE);
                canPlaySwitch.setChecked(adultLimit);
            }
        } else {
            adultItem.setVisibility(View.GONE);
            canPlayItem.setVisibility(View.GONE);
        }
        realNameSwitch.setChecked(isIdentified);
    }

    public static AntiAddictionSimulateFragment newInstance() {
        AntiAddictionSimulateFragment fragment = new AntiAddictionSimulateFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }


    private void onRealNameChanged(boolean isOn) {
        LGTestToolsManager.getMinorLimitController().setIdentified(isOn);
        // Turning real name on shows both rows but leaves their switch states unchanged.
        if (isOn) {
            adultItem.setVisibility(View.VISIBLE);
            canPlayItem.setVisibility(View.VISIBLE);
        } else {
            // Unchecking the dependent switches fires their listeners only if they were checked.
            // The rows are then hidden, and setAdult(false) and setMinorLimit(false) are called
            // directly so the mock flags are reset even when no listener fired.
            adultSwitch.setChecked(false);
            canPlaySwitch.setChecked(false);
            adultItem.setVisibility(View.GONE);
            canPlayItem.setVisibility(View.GONE);
            LGTestToolsManager.getMinorLimitController().setAdult(false);
            LGTestToolsManager.getMinorLimitController().setMinorLimit(false);
        }
    }

    private void onAdultChanged(boolean isOn) {
        LGTestToolsManager.getMinorLimitController().setAdult(isOn);
        if (isOn) {
            // Adult on clears can-play; unchecking fires onCanPlayChanged only if it was checked,
            // so setMinorLimit(false) is also called directly.
            canPlaySwitch.setChecked(false);
            canPlayItem.setVisibility(View.GONE);
            LGTestToolsManager.getMinorLimitController().setMinorLimit(false);
        } else {
            // Adult off shows the can-play row again without changing its switch.
            canPlayItem.setVisibility(View.VISIBLE);
        }
    }

    private void onCanPlayChanged(boolean isOn) {
        // The can-play switch maps straight to setMinorLimit with the same value.
        LGTestToolsManager.getMinorLimitController().setMinorLimit(isOn);
    }

    @Override
    protected void initData() {
        // Sets switch states from the controller; whether this fires the listeners depends on
        // whether initListener has already attached them.
        refreshState();
    }

    @Override
    protected void initListener() {

        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });


        // Each listener fires only on an actual change of checked state, whether that comes from a
        // tap or from setChecked in code.
        realNameSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                onRealNameChanged(isChecked);
            }
        });

        adultSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                onAdultChanged(isChecked);
            }
        });

        canPlaySwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                onCanPlayChanged(isChecked);
            }
        });
    }

    @Override
    protected void initView() {
        backView = findViewById("anti_addiction_simulate_back");
        realNameSwitch = findViewById("is_real_name_switch");
        adultSwitch = findViewById("is_adult_switch");
        canPlaySwitch = findViewById("can_play_switch");

        realNameItem = findViewById("whether_real_name_item");
        adultItem = findViewById("whether_adult_item");
        canPlayItem = findViewById("whether_can_play_item");
    }

    @Override
    protected String getLayoutId() {
        return "lg_fragment_anti_addiction_simulate";
    }

    @Override
    protected boolean initArgument(Bundle arguments) {
        return true;
    }


    @Override
    protected void loadData() {


    }

}
