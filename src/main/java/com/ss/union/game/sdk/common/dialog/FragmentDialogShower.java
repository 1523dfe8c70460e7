/*
 * Shows the fragment as a dialog on whichever activity the monitor reports as topmost, tagged with
 * the fragment's class name.
 */
package com.ss.union.game.sdk.common.dialog;

import game.sdk.shared.lib.core.common.util.AppStateMonitor;

public class FragmentDialogShower {
    private final BaseFragment fragment;

    public FragmentDialogShower(BaseFragment fragment) {
        this.fragment = fragment;
    }

    public void show() {
        fragment.show(AppStateMonitor.getTopActivity().getFragmentManager(), fragment.getClass().getName());
    }
}
