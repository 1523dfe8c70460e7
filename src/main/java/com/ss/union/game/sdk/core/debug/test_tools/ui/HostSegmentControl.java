/*
 * Three-button selector for the product, sandbox and boe hosts that keeps at most one button
 * selected. The constructor inflates the layout and binds the buttons. A tap or a call to
 * selectIndex stores the index and updates the selected states, and only taps notify the listener.
 */
package com.ss.union.game.sdk.core.debug.test_tools.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import engine.ext.android.app.api.common.util.ResourceIdUtils;

public class HostSegmentControl extends FrameLayout implements View.OnClickListener {
    private Button productButton;
    private Button sandboxButton;
    private Button boeButton;

    /**
     * Stays -1 until the first selection; index 0 is product, 1 is sandbox and 2 is boe.
     */
    private int selectedIndex = -1;

    /**
     * Public and also settable through setListener; it is read at tap time, so it can be set at
     * any point after construction.
     */
    public HostSelectListener listener;

    public HostSegmentControl(@NonNull Context context) {
        this(context, null);
    }

    private void bindViews() {
        this.productButton = findButton("product_host");
        this.sandboxButton = findButton("sandbox_host");
        this.boeButton = findButton("boe_host");

        this.productButton.setOnClickListener(this);
        this.sandboxButton.setOnClickListener(this);
        this.boeButton.setOnClickListener(this);
    }

    private void selectProduct() {
        this.productButton.setSelected(true);
        this.sandboxButton.setSelected(false);
        this.boeButton.setSelected(false);
    }

    private void selectSandbox() {
        this.productButton.setSelected(false);
        this.sandboxButton.setSelected(true);
        this.boeButton.setSelected(false);
    }

    private void selectBoe() {
        this.productButton.setSelected(false);
        this.sandboxButton.setSelected(false);
        this.boeButton.setSelected(true);
    }

    /**
     * Looks up a child by resource name through ResourceIdUtils; it works only after the layout
     * has been inflated into this view.
     */
    protected <T extends View> T findButton(String name) {
        return findViewById(ResourceIdUtils.getId(name));
    }

    public void selectIndex(int index) {
        this.selectedIndex = index;
        // Any index other than 0, 1 or 2 is still stored but leaves every button's selected state
        // as it was.
        switch (index) {
            case 0:
                selectProduct();
                break;
            case 1:
                selectSandbox();
                break;
            case 2:
                selectBoe();
                break;
            default:
                break;
        }
    }

    public void setListener(HostSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // A click from any other view keeps the previous index, which is then reported again, or
        // -1 if nothing has been chosen yet.
        if (v == this.productButton) {
            selectedIndex = 0;
        } else if (v == this.sandboxButton) {
            selectedIndex = 1;
        } else if (v == this.boeButton) {
            selectedIndex = 2;
        }
        selectIndex(selectedIndex);
        if (this.listener != null) {
            this.listener.onHostSelect(this.selectedIndex);
        }
    }

    public HostSegmentControl(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HostSegmentControl(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int layoutId = ResourceIdUtils.getLayoutId(getLayoutName());
        LayoutInflater.from(context).inflate(layoutId, this, true);
        // Binding must follow the inflate call, since the buttons only exist once the layout is
        // attached to this view.
        bindViews();
    }

    private String getLayoutName() {
        return "lg_segment_layout";
    }
}
