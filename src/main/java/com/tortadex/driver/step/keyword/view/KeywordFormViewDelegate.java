/*
 * View delegate for the keyword form that changes two looks of the base flow delegate. After base
 * setup it sets the toolbar background color. After the base action bar setup it adds a colored
 * back arrow. Both calls run after the matching super method.
 */
package com.tortadex.driver.step.keyword.view;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.tortadex.driver.R;
import com.tortadex.driver.model.step.StepDTO;
import com.tortadex.driver.presenterview.flow.MeliDriverFlowViewDelegate;
import com.tortadex.driver.util.ViewUtils;

public class KeywordFormViewDelegate extends MeliDriverFlowViewDelegate {

    public KeywordFormViewDelegate(final AppCompatActivity activity) {
        super(activity);
    }

    @Override
    public void onCreateView(Bundle data) {
        super.onCreateView(data);
        headerManager.setToolbarBackgroundColor(R.color.melidriver_background);
    }

    @Override
    public void setUpActionBar(StepDTO stepDTO) {
        super.setUpActionBar(stepDTO);

        final ActionBar actionBar = activity.getSupportActionBar();
        // The arrow is added only when the activity has a support action bar; otherwise this step
        // is skipped.
        if (actionBar != null) {
            ViewUtils.addArrowWithColor(R.color.melidriver_arrow_expanded, activity, actionBar);
        }
    }
}
