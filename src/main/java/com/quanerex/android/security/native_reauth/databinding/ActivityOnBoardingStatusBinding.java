package com.quanerex.android.security.native_reauth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.viewbinding.ViewBinding;

import com.tortadex.driver.R;

/**
 * The reauth onboarding status screen: its primary button.
 */
public final class ActivityOnBoardingStatusBinding implements ViewBinding {
    public final View root;
    public final Button primaryButton;

    public ActivityOnBoardingStatusBinding(View root, Button primaryButton) {
        this.root = root;
        this.primaryButton = primaryButton;
    }

    public static ActivityOnBoardingStatusBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_on_boarding_status, null, false);
        return new ActivityOnBoardingStatusBinding(root, root.findViewById(R.id.primaryButton));
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
