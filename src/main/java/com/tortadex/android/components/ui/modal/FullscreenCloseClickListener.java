package com.tortadex.android.components.ui.modal;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

/**
 * The close action of a FullscreenComponentDialog (its role in the merged
 * drawable_map.ClickAction, kind 2).
 */
public final class FullscreenCloseClickListener implements View.OnClickListener {
    private final FullscreenComponentDialog fullscreenDialog;

    public FullscreenCloseClickListener(FullscreenComponentDialog fullscreenDialog) {
        this.fullscreenDialog = fullscreenDialog;
    }

    @Override
    public void onClick(View view) {
        LandingUtils.checkParameterNotNull(fullscreenDialog, "this$0");
        // Back navigation runs only when the close button is hidden, so the tap stands in
        // for that missing button.
        if (fullscreenDialog.isCloseButtonHidden()) {
            FragmentActivity activity = fullscreenDialog.getActivity();
            // With no activity the tap does nothing.
            if (activity != null) {
                activity.onBackPressed();
            }
        }
    }
}
