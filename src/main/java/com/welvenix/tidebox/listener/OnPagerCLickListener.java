/*
 * Single no-argument callback fired when a pager is clicked.
 */
package com.welvenix.tidebox.listener;

public interface OnPagerCLickListener {
    void onPagerClick();
}
