/*
 * View binding that pairs a ConstraintLayout root with the ConstraintLayout container looked up
 * inside it.
 */
package com.quanerex.android.security_two_fa.faceauth.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class FaceAuthRootBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final ConstraintLayout contentLayout;

    public FaceAuthRootBinding(
        ConstraintLayout rootView,
        ConstraintLayout contentLayout) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
    }

    /** Binds security_two_fa_faceauth_validation_error: its root and the container of its content. */
    public static FaceAuthRootBinding bind(View rootView) {
        // This fails with ClassCastException unless the root is a ConstraintLayout, and a missing
        // container id leaves contentLayout null.
        return new FaceAuthRootBinding((ConstraintLayout) rootView,
            rootView.findViewById(com.tortadex.driver.R.id.security_two_fa_faceauth_error_container));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
