/*
 * Flow view delegate for DefaultActivity that turns off the collapsing header. After the base
 * action-bar setup for a step, it forces the app bar layout to be visible.
 */
package com.tortadex.driver.presenterview;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.tortadex.driver.model.step.StepDTO;
import com.tortadex.driver.presenterview.flow.MeliDriverFlowViewDelegate;

import org.jetbrains.annotations.NotNull;

public class DefaultViewDelegate extends MeliDriverFlowViewDelegate {

    public DefaultViewDelegate(@NotNull AppCompatActivity activity) {
        super(activity);
    }

    @Override
    public boolean usesCollapsingHeader() {
        return false;
    }

    @Override
    public void setUpActionBar(@NotNull StepDTO step) {
        super.setUpActionBar(step);
        headerManager.getAppBarLayout().setVisibility(View.VISIBLE);
    }
}
