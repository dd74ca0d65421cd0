/*
 * Inflates the magic link error layout without a parent and wraps its root LinearLayout, toolbar
 * and image.
 */
package com.quanerex.android.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.quanerex.android.uicomponents.toolbar.MeliToolbar;
import com.tortadex.driver.R;

/**
 * The view binding of the magic link error screen's layout, written by hand as the build makes
 * none: its toolbar and its image.
 */
public final class LoginEvMagicLinkErrorActivityBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final MeliToolbar evMagicLinkErrorToolbar;
    public final ImageView loginMagicLinkErrorImage;

    public LoginEvMagicLinkErrorActivityBinding(LinearLayout rootView, MeliToolbar toolbar, ImageView image) {
        this.rootView = rootView;
        this.evMagicLinkErrorToolbar = toolbar;
        this.loginMagicLinkErrorImage = image;
    }

    public static LoginEvMagicLinkErrorActivityBinding inflate(LayoutInflater layoutInflater) {
        // With a null parent and attachToRoot false, the caller must attach getRoot() itself, for
        // example through setContentView.
        View view = layoutInflater.inflate(R.layout.login_ev_magic_link_error_activity, null, false);
        // The root is cast to LinearLayout, so the layout's root must be one. A missing id leaves
        // a null field rather than failing here.
        return new LoginEvMagicLinkErrorActivityBinding((LinearLayout) view,
                view.findViewById(R.id.ev_magic_link_error_toolbar), view.findViewById(R.id.login_magic_link_error_image));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
