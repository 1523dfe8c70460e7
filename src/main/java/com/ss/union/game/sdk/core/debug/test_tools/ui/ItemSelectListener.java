/*
 * Callback carrying the position of the item a user clicked in a list.
 */
package com.ss.union.game.sdk.core.debug.test_tools.ui;

public interface ItemSelectListener {
    void onItemClicked(int selectIndex);
}
