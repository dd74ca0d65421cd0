package com.quanerex.android.authentication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.tortadex.driver.R;

/**
 * The view binding of the logout's generic error screen (authentication_error), written by hand
 * as the build makes none: the container that the error view is shown in.
 */
public final class AuthenticationErrorBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final FrameLayout errorView;

    public AuthenticationErrorBinding(FrameLayout rootView, FrameLayout errorView) {
        this.rootView = rootView;
        this.errorView = errorView;
    }

    public static AuthenticationErrorBinding inflate(LayoutInflater layoutInflater) {
        View view = layoutInflater.inflate(R.layout.authentication_error, null, false);
        return new AuthenticationErrorBinding((FrameLayout) view, view.findViewById(R.id.error_view));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
