/*
 * Sets up the congratulations screen's chrome on top of the shared flow view delegate. There is no
 * collapsing header, and at creation the app bar is visible without an up arrow. When the step's
 * action bar is set up, the title is cleared, elevation is removed, and a white back arrow is
 * shown only if the step data asks for it.
 */
package com.tortadex.driver.step.congrats.view;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.tortadex.driver.R;
import com.tortadex.driver.model.step.StepDTO;
import com.tortadex.driver.presenterview.flow.MeliDriverFlowViewDelegate;
import com.tortadex.driver.util.ViewUtils;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class CongratsViewDelegate extends MeliDriverFlowViewDelegate {

    @Override
    public boolean usesCollapsingHeader() {
        return false;
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        headerManager.setAppBarVisibility(View.VISIBLE);

        // Up is hidden at creation; showCloseButton or a step with isShowBack can turn it on
        // later.
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(false);
        }
    }

    @Override
    public void setUpActionBar(StepDTO stepDTO) {
        LandingUtils.checkParameterNotNull(stepDTO, "stepDTO");
        super.setUpActionBar(stepDTO);

        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(null);
        }

        ActionBar actionBar2 = activity.getSupportActionBar();
        if (actionBar2 != null) {
            actionBar2.setElevation(0.0f);
        }

        // getData() is dereferenced without a check, so the step must carry data by this point.
        if (stepDTO.getData().isShowBack()) {
            headerManager.setAppBarVisibility(View.VISIBLE);
            ViewUtils.addArrowWithColor(R.color.white, activity, activity.getSupportActionBar());
        }
    }

    public CongratsViewDelegate(AppCompatActivity activity) {
        super(activity);
        LandingUtils.checkParameterNotNull(activity, "activity");
    }
}
