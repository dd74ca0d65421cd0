/*
 * One class handles both buttons of SearchResultsDialog: action 0 dismisses the dialog, and any
 * other value clears the search box.
 */
package com.quanerex.android.maps.dialog;

import android.view.View;

public final class SearchDialogClickListener implements View.OnClickListener {
    public final int action;
    public final SearchResultsDialog dialog;

    public SearchDialogClickListener(final SearchResultsDialog dialog, final int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View view) {
        final int action = this.action;
        if (action == 0) {
            this.dialog.dismiss();
        } else {
            // setText notifies the box's text watchers, just as typing would.
            this.dialog.searchBox.setText(null);
        }
    }
}
