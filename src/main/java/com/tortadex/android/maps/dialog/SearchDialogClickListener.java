/*
 * Handles the search dialog's close and clear buttons with one listener type. Mode 0 dismisses the
 * dialog; any other mode empties the search box, which in turn fires the box's text watcher.
 */
package com.tortadex.android.maps.dialog;

import android.view.View;

public final class SearchDialogClickListener implements View.OnClickListener {

    public final int mode;

    public final SearchDialogFragment dialog;

    public SearchDialogClickListener(final SearchDialogFragment dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View v) {
        switch(mode) {
            case 0: // close button
                dialog.dismiss();
                break;
            default: // clear button
                dialog.searchBox.setText(null);
                break;
        }

    }
}
