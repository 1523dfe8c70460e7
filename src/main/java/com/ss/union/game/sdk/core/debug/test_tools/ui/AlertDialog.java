/*
 * Picker dialog that lists string items under a title and reports the tapped position. show packs
 * the title and items into the arguments, attaches the callback directly and displays the fragment
 * through FragmentDialogShower. The lifecycle hooks then read the arguments, fill the rows and
 * wire the cancel and item taps.
 */
package com.ss.union.game.sdk.core.debug.test_tools.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ss.union.game.sdk.common.dialog.BaseFragment;
import com.ss.union.game.sdk.common.dialog.FragmentDialogShower;

import java.util.ArrayList;
import java.util.List;

public class AlertDialog extends BaseFragment {

    private static final String ITEM_NAMES_KEY = "item_names";
    private static final String TITLE_KEY = "dialog_title";

    private AlertItemsLayout itemsLayout;
    private Button cancelButton;
    private TextView titleView;

    private String title;
    private List<String> items;
    private ItemSelectListener callback;

    private static AlertDialog newInstance(Bundle bundle) {
        AlertDialog alertDialog = new AlertDialog();
        alertDialog.setArguments(bundle);
        return alertDialog;
    }

    public static void show(String title, ArrayList<String> items, ItemSelectListener callback) {
        Bundle bundle = new Bundle();
        bundle.putStringArrayList(ITEM_NAMES_KEY, items);
        bundle.putString(TITLE_KEY, title);
        AlertDialog alertDialog = newInstance(bundle);
        // The callback is kept only as a field, not in the bundle, so an instance rebuilt from its
        // arguments has none; the null check on item taps covers that case.
        alertDialog.setCallback(callback);
        new FragmentDialogShower(alertDialog).show();
    }

    public void setCallback(ItemSelectListener callback) {
        this.callback = callback;
    }

    @Override
    protected boolean initArgument(Bundle arguments) {
        this.title = arguments.getString(TITLE_KEY);
        this.items = arguments.getStringArrayList(ITEM_NAMES_KEY);
        return true;
    }

    @Override
    protected void initData() {
        titleView.setText(this.title);
    }

    @Override
    protected void initListener() {
        // Cancel closes the dialog without calling the callback.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });

        ItemSelectListener clicked = new ItemSelectListener() {
            @Override
            public void onItemClicked(int selectIndex) {
                // back() is called before the callback, so whatever the callback shows starts
                // after the dialog has asked to close.
                back();
                if (callback != null) {
                    callback.onItemClicked(selectIndex);
                }
            }
        };

        itemsLayout.itemClickListener = clicked;
    }

    @Override
    protected void initView() {
        itemsLayout = findViewById("alert_items_layout");
        // Needs items from initArgument; a null list would fail inside setItems.
        itemsLayout.setItems(this.items);
        titleView = findViewById("alert_items_title");
        cancelButton = findViewById("alert_cancel");
    }

    @Override
    protected String getLayoutId() {
        return "lg_fragment_alert_dialog";
    }

    @Override
    protected void loadData() {

    }
}
