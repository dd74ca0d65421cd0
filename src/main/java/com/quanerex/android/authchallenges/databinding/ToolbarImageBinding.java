/*
 * Binds the magic link error layout, keeping its toolbar, inner ConstraintLayout and image in
 * fields. inflate builds it from the resource, and getRoot returns the outer ConstraintLayout.
 */
package com.quanerex.android.authchallenges.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.quanerex.android.uicomponents.toolbar.MeliToolbar;
import com.tortadex.driver.R;

public final class ToolbarImageBinding implements ViewBinding {
    public final ConstraintLayout magicLinkErrorConstraintLayout;
    public final AppCompatImageView magicLinkErrorIv;
    public final ConstraintLayout root;
    public final MeliToolbar evMagicLinkErrorToolbar;

    /**
     * Expects root, toolbar, inner layout, image; root and inner layout have the same type, so the
     * compiler does not check their order.
     */
    public ToolbarImageBinding(ConstraintLayout constraintLayout, MeliToolbar meliToolbar, ConstraintLayout constraintLayout2, AppCompatImageView appCompatImageView) {
        this.root = constraintLayout;
        this.evMagicLinkErrorToolbar = meliToolbar;
        this.magicLinkErrorConstraintLayout = constraintLayout2;
        this.magicLinkErrorIv = appCompatImageView;
    }

    public static ToolbarImageBinding inflate(LayoutInflater inflater) {
        // Inflated unattached with a null parent, so the caller must place getRoot itself; a
        // missing child id yields a null field.
        View root = inflater.inflate(R.layout.authchallenges_activity_magic_link_error, null, false);
        return new ToolbarImageBinding((ConstraintLayout) root, root.findViewById(R.id.ev_magic_link_error_toolbar),
                root.findViewById(R.id.magic_link_error_constraint_layout), root.findViewById(R.id.magic_link_error_iv));
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
