/*
 * Dialog fragment that asks the user whether to use the quick authorization and reports the choice
 * to a DyAuthSelectCallback. show puts the description into the fragment's arguments, keeps the
 * callback in a field, and displays the fragment through FragmentDialogShower. The layout is
 * chosen by screen orientation. On each rotation the container's views are swapped for the other
 * layout and init is called again on the new view.
 */
package com.ss.union.game.sdk.core.base.third.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ss.union.game.sdk.common.dialog.BaseFragment;
import com.ss.union.game.sdk.common.dialog.FragmentDialogShower;
import com.ss.union.game.sdk.core.base.third.callback.DyAuthSelectCallback;
import com.ss.union.game.sdk.core.base.third.report.DyRealNameReport;
import com.ss.union.game.sdk.core.base.utils.LogCoreUtils;

import shared.internal.sdk.core.base.lib.utils.ResourceUtils;

public class DyQuickAuthSelectFragment extends BaseFragment {
    private static final String DESCRIPTION_KEY = "KEY_DESCRIPTION";
    private Button noUseButton;
    private Button useButton;
    private TextView descriptionView;
    private String description;
    /**
     * Set only through the setter, not through the arguments bundle.
     */
    private DyAuthSelectCallback authSelectCallback;

    public static void show(String description, DyAuthSelectCallback callback) {
        DyQuickAuthSelectFragment fragment = new DyQuickAuthSelectFragment();
        Bundle bundle = new Bundle();
        bundle.putString(DESCRIPTION_KEY, description);
        fragment.setArguments(bundle);
        fragment.setDyAuthSelectCallback(callback);
        new FragmentDialogShower(fragment).show();
    }

    @Override
    protected String getLayoutId() {
        // The name is empty; the content is inflated by orientation in getContentView.
        return "";
    }

    private View createPortraitView() {
        // Inflated with a null parent, so the caller must attach the view itself, as the rotation
        // handlers do with containerView.
        return LayoutInflater.from(getContext()).inflate(ResourceUtils.getLayoutId("lg_fragment_dy_select_portrait"), null);
    }

    private View createLandscapeView() {
        return LayoutInflater.from(getContext()).inflate(ResourceUtils.getLayoutId("lg_fragment_dy_select_landscape"), null);
    }

    @Override
    protected View getContentView() {
        return isLandscape() ? createLandscapeView() : createPortraitView();
    }

    @Override
    protected boolean initArgument(Bundle arguments) {
        // With null arguments the description stays null; true is returned either way.
        if (arguments != null) {
            description = arguments.getString(DESCRIPTION_KEY);
        }
        return true;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initData() {
        // A null or empty description leaves the layout's own text in place and is only logged.
        if (!TextUtils.isEmpty(description)) {
            descriptionView.setText(description);
        } else {
            LogCoreUtils.logDyAuthorization("content is null");
        }
    }

    @Override
    protected void initListener() {
        noUseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each button reports its click, closes the dialog with back(), and only then
                // tells the callback which choice was made.
                DyRealNameReport.douYinRealNameAuthWindowDenyClick();
                back();
                if (authSelectCallback != null) {
                    authSelectCallback.noUseDyAuth();
                }
            }
        });
        useButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DyRealNameReport.douYinRealNameAuthWindowAgreeClick();
                back();
                if (authSelectCallback != null) {
                    authSelectCallback.useDyAuth();
                }
            }
        });
    }

    @Override
    protected void initView() {
        // The views are looked up by resource name; initData and initListener dereference these
        // fields, so they must be set first.
        noUseButton = findViewById("lg_quick_auth_select_btn_no_use");
        useButton = findViewById("lg_quick_auth_select_btn_use");
        descriptionView = findViewById("lg_quick_auth_select_description");
    }

    @Override
    protected void screenChange2Landscape() {
        super.screenChange2Landscape();
        // The old layout is removed first so only one orientation's view is in the container.
        containerView.removeAllViews();
        containerView.addView(createLandscapeView());
        // Until init runs on the new layout, the button and text fields still point at the removed
        // views.
        init();
    }

    @Override
    protected void screenChange2Portrait() {
        super.screenChange2Portrait();
        containerView.removeAllViews();
        containerView.addView(createPortraitView());
        init();
    }

    public void setDyAuthSelectCallback(DyAuthSelectCallback authSelectCallback) {
        this.authSelectCallback = authSelectCallback;
    }
}
