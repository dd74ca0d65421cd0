/*
 * View delegate for the loading screen that turns off the collapsing header and hides the app bar
 * after the base view is created.
 */
package com.tortadex.driver.step.loading.view;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.tortadex.driver.presenterview.flow.MeliDriverFlowViewDelegate;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class LoadingStepViewDelegate extends MeliDriverFlowViewDelegate {
    public LoadingStepViewDelegate(AppCompatActivity activity) {
        super(activity);
        // The not-null check can only follow super(activity), since Java requires the constructor
        // call first.
        LandingUtils.checkParameterNotNull(activity, "activity");
    }

    @Override
    public boolean usesCollapsingHeader() {
        return false;
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        // GONE removes the app bar from the layout entirely, so it takes up no space.
        headerManager.getAppBarLayout().setVisibility(View.GONE);
    }
}
