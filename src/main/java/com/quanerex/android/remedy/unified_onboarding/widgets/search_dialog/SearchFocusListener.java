/*
 * Opens the search dialog when the input field gains focus, then reports the opening through the
 * callback.
 */
package com.quanerex.android.remedy.unified_onboarding.widgets.search_dialog;

import android.text.InputType;
import android.view.View;

import androidx.fragment.app.FragmentManager;

public final class SearchFocusListener implements View.OnFocusChangeListener {
    public final SearchWidget searchWidget;
    public final FragmentManager fragmentManager;
    public final SearchDialogCallback callback;

    public SearchFocusListener(SearchWidget widget, FragmentManager fm, SearchDialogCallback cb) {
        this.searchWidget = widget;
        this.fragmentManager = fm;
        this.callback = cb;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        // Showing a DialogFragment after the FragmentManager has saved its state throws. Focus is
        // therefore ignored in that case, when the manager is destroyed, or while the dialog is
        // already up.
        if (!searchWidget.dialog.isVisible() && hasFocus && !fragmentManager.isStateSaved() && !fragmentManager.isDestroyed()) {
            // TYPE_NULL keeps the soft keyboard from opening on the field while the dialog
            // handles the search.
            searchWidget.inputField.setInputType(InputType.TYPE_NULL);
            searchWidget.dialog.show(fragmentManager, "search_dialog");
            // No tracking event is built here, so the callback receives null.
            callback.onDialogShown(null);
        }
    }
}
