/*
 * Vertical list of tappable text rows, built in code inside a container inflated from a layout.
 * The constructor inflates the layout, onFinishInflate finds the container, and setItems then adds
 * one row and one divider per string, reporting taps by index through itemClickListener.
 */
package com.ss.union.game.sdk.core.debug.test_tools.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import engine.ext.android.app.api.common.util.DisplayUtils;
import engine.ext.android.app.api.common.util.ResourceIdUtils;

import java.util.List;

public class AlertItemsLayout extends FrameLayout {

    private Context context;
    private LinearLayout itemsContainer;
    /**
     * Public and read at tap time, so it can be set after setItems has built the rows.
     */
    public ItemSelectListener itemClickListener;

    public AlertItemsLayout(@NonNull Context context) {
        this(context, null);
    }

    private void findViews() {
        this.itemsContainer = findViewById(ResourceIdUtils.getId("alert_items_linear_layout"));
    }

    /**
     * Appends rather than replaces, so calling it twice lists every item twice; it needs
     * itemsContainer, which findViews sets only in onFinishInflate.
     */
    public void setItems(List<String> items) {
        for (int i = 0; i < items.size(); i++) {
            // A final copy of the loop counter is captured so each row reports its own position:
            // with three items the rows report 0, 1 and 2.
            final int currIndex = i;
            String itemName = items.get(i);
            TextView itemView = new TextView(context);
            itemView.setTextSize(20);
            itemView.setTextColor(Color.BLUE);
            itemView.setText(itemName);

            // Each row spans the full width at 50 dp high; the divider after it, added even after
            // the last row, is 1 dp high.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    DisplayUtils.dp2px(50));
            itemView.setGravity(Gravity.CENTER);
            itemView.setLayoutParams(layoutParams);
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClicked(currIndex);
                    }
                }
            });
            itemsContainer.addView(itemView);
            View divider = new View(context);
            divider.setBackgroundColor(Color.GRAY);
            divider.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    DisplayUtils.dp2px(1)));
            itemsContainer.addView(divider);
        }
    }

    @Override
    protected void onFinishInflate() {
        // The superclass runs first, then the container is looked up among the views already
        // inflated.
        super.onFinishInflate();
        onLayoutReady();
        findViews();
    }

    public AlertItemsLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AlertItemsLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        int layoutId = ResourceIdUtils.getLayoutId(getLayoutName());
        LayoutInflater.from(context).inflate(layoutId, this, true);
    }

    private void onLayoutReady() {
    }

    private String getLayoutName() {
        return "lg_alert_items_layout";
    }
}
