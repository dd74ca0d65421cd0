/*
 * View binding that holds a loading layout's root ConstraintLayout and its indeterminate progress
 * indicator, both taken from an inflated view by bind.
 */
package com.quanerex.android.security_two_fa.faceauth.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.quanerex.android.andesui.progress.AndesProgressIndicatorIndeterminate;

public final class FaceAuthLoadingBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final AndesProgressIndicatorIndeterminate progressIndicator;

    public FaceAuthLoadingBinding(
        ConstraintLayout rootView,
        AndesProgressIndicatorIndeterminate progressIndicator) {
        this.rootView = rootView;
        this.progressIndicator = progressIndicator;
    }

    /** Binds security_two_fa_faceauth_facetec_start_activity: its root and its progress indicator. */
    public static FaceAuthLoadingBinding bind(View rootView) {
        // The root must be a ConstraintLayout or the cast throws ClassCastException; if the
        // progress id is absent, findViewById returns null and progressIndicator is null.
        return new FaceAuthLoadingBinding((ConstraintLayout) rootView,
            rootView.findViewById(com.tortadex.driver.R.id.security_two_fa_faceauth_progress));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
