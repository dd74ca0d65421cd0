package com.quanerex.android.security_two_fa.faceauth.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.quanerex.android.andesui.progress.AndesProgressIndicatorIndeterminate;

/**
 * View binding for the face auth loading layout: the root layout plus its indeterminate progress
 * indicator.
 */
public final class FaceAuthLoadingBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final AndesProgressIndicatorIndeterminate progressIndicator;

    public FaceAuthLoadingBinding(
        ConstraintLayout rootView,
        AndesProgressIndicatorIndeterminate progressIndicator) {
        this.rootView = rootView;
        this.progressIndicator = progressIndicator;
    }

    @Override
    public View getRoot() {
        // Returns the outer layout, not the progress indicator.
        return rootView;
    }
}
