package com.quanerex.android.security.native_reauth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.tortadex.driver.R;

/**
 * The reauth screen: a root that holds the error frame.
 */
public final class NativeReauthActivityReauthBinding implements ViewBinding {
    public final FrameLayout root;
    public final FrameLayout flError;

    public NativeReauthActivityReauthBinding(FrameLayout root, FrameLayout flError) {
        this.root = root;
        this.flError = flError;
    }

    public static NativeReauthActivityReauthBinding inflate(LayoutInflater inflater) {
        FrameLayout root = (FrameLayout) inflater.inflate(R.layout.native_reauth_activity_reauth, null, false);
        return new NativeReauthActivityReauthBinding(root, root.findViewById(R.id.native_reauth_fl_error));
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
