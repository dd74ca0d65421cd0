package com.quanerex.android.security.native_reauth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.viewbinding.ViewBinding;

import com.tortadex.driver.R;

/**
 * The reauth onboarding blocker: its primary button and its dismiss button.
 */
public final class NativeReauthOnBoardingBlockerBinding implements ViewBinding {
    public final View root;
    public final Button onBoardingBlockerPrimaryButton;
    public final Button onBoardingBlockerDismiss;

    public NativeReauthOnBoardingBlockerBinding(View root, Button primaryButton, Button dismiss) {
        this.root = root;
        this.onBoardingBlockerPrimaryButton = primaryButton;
        this.onBoardingBlockerDismiss = dismiss;
    }

    public static NativeReauthOnBoardingBlockerBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.native_reauth_on_boarding_blocker, null, false);
        return new NativeReauthOnBoardingBlockerBinding(root, root.findViewById(R.id.on_boarding_blocker_primary_button),
                root.findViewById(R.id.on_boarding_blocker_dismiss));
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
