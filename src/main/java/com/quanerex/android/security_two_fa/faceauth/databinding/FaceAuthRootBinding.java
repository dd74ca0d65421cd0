package com.quanerex.android.security_two_fa.faceauth.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding whose root wraps a content layout used as a container.
 */
public final class FaceAuthRootBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final ConstraintLayout contentLayout;

    public FaceAuthRootBinding(
        ConstraintLayout rootView,
        ConstraintLayout contentLayout) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
    }

    @Override
    public View getRoot() {
        // Returns the outer layout rather than contentLayout.
        return rootView;
    }
}
