package com.quanerex.android.authchallenges.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.quanerex.android.uicomponents.toolbar.MeliToolbar;

/**
 * View binding whose getRoot returns root, the first constructor argument; container is a second,
 * separate ConstraintLayout.
 */
public final class ToolbarImageBinding implements ViewBinding {
    public final ConstraintLayout container;
    public final AppCompatImageView image;
    public final ConstraintLayout root;
    public final MeliToolbar toolbar;

    /**
     * Arguments are positional: root first, container third. Both are ConstraintLayout, so
     * swapping them still compiles and binds the wrong views.
     */
    public ToolbarImageBinding(ConstraintLayout constraintLayout, MeliToolbar meliToolbar, ConstraintLayout constraintLayout2, AppCompatImageView appCompatImageView) {
        this.root = constraintLayout;
        this.toolbar = meliToolbar;
        this.container = constraintLayout2;
        this.image = appCompatImageView;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
