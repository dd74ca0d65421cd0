/*
 * A layout listener. After each global layout it compares the root view's height with the search
 * root's height and publishes the result to the view model's closeEvent.
 */
package com.quanerex.android.remedy.unified_onboarding.widgets.search_dialog;

import android.view.View;
import android.view.ViewTreeObserver;

import com.tortadex.driver.R;

public final class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final SearchDialogFragment dialog;
    public final View anchorView;

    public KeyboardVisibilityListener(SearchDialogFragment fragmentInstance, View decorView) {
        dialog = fragmentInstance;
        anchorView = decorView;
    }

    @Override
    public void onGlobalLayout() {
        // true when the root view exceeds this view's height by more than ui_9m
        int keyboardHeight = anchorView.getRootView().getHeight() - anchorView.getHeight();
        int utilName = dialog.getResources().getDimensionPixelSize(R.dimen.ui_9m);
        SearchDialogViewModel viewModel = dialog.viewModel;
        viewModel.closeEvent.setValue(keyboardHeight > utilName);
    }
}
