/*
 * Base for dialog pages whose layout and view ids are given as names and looked up as resource
 * ids. onCreateView fixes an order of steps. It reads the arguments, builds the container and
 * inflates the subclass layout into it. Then it calls initView, initData and initListener, and
 * calls loadData last. So views exist before any data or listener step uses them. Orientation
 * changes are routed to two empty hooks that subclasses may override.
 */
package com.ss.union.game.sdk.common.dialog;

import android.app.DialogFragment;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import engine.ext.android.app.api.common.util.ResourceIdUtils;

/**
 * A dialog page whose content sits in containerView; views are looked up by id name.
 */
public abstract class BaseFragment extends DialogFragment {
    protected FrameLayout containerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs before containerView exists, so argument parsing must not touch views.
        initArgument(getArguments());
        containerView = new FrameLayout(getActivity());
        containerView.addView(getContentView());
        init();
        loadData();
        return containerView;
    }

    protected View getContentView() {
        // containerView is passed as parent with attachToRoot false, so the layout gets matching
        // layout params but is added only by onCreateView.
        return LayoutInflater.from(getActivity()).inflate(ResourceIdUtils.getLayoutId(getLayoutId()), containerView, false);
    }

    protected void init() {
        initView();
        initData();
        initListener();
    }

    protected <T extends View> T findViewById(String name) {
        // Works only after onCreateView has set containerView; before that the container is null.
        return containerView.findViewById(ResourceIdUtils.getId(name));
    }

    protected void back() {
        dismissAllowingStateLoss();
    }

    protected boolean isLandscape() {
        // Reads the current configuration, so it also works before any change callback arrives.
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            screenChange2Landscape();
        } else {
            screenChange2Portrait();
        }
    }

    protected void screenChange2Landscape() {
    }

    protected void screenChange2Portrait() {
    }

    protected abstract String getLayoutId();

    protected abstract boolean initArgument(Bundle arguments);

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void initListener();

    protected abstract void loadData();
}
