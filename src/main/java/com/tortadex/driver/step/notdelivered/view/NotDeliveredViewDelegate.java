/*
 * Styles the not-delivered screen once the base delegate has created it. It makes the toolbar and
 * background white and shows a custom back arrow as the action bar's up indicator.
 */
package com.tortadex.driver.step.notdelivered.view;

import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.tortadex.driver.R;
import com.tortadex.driver.presenterview.flow.MeliDriverFlowViewDelegate;

public final class NotDeliveredViewDelegate extends MeliDriverFlowViewDelegate {
    public NotDeliveredViewDelegate(final AppCompatActivity activity) {
        super(activity);
    }

    @Override
    public void onCreateView(Bundle bundle) {
        // The base setup runs first, so the colours and icon set below are the last ones applied.
        super.onCreateView(bundle);
        headerManager.setToolbarBackgroundColor(R.color.ui_meli_white);
        setBackgroundColor(ContextCompat.getColor(activity, R.color.ui_meli_white));

        ActionBar supportActionBar = activity.getSupportActionBar();

        // getSupportActionBar returns null when the activity has no action bar, so the up button
        // is enabled only when one exists.
        if (supportActionBar != null){
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }

        Drawable icon = activity.getResources().getDrawable(R.drawable.melidriver_appbar_back_arrow);

        // The action bar is fetched and null-checked again. With no action bar, the icon is loaded
        // but never applied.
        ActionBar supportActionBar2 = activity.getSupportActionBar();
        if (supportActionBar2 != null){
            supportActionBar2.setHomeAsUpIndicator(icon);
        }

    }
}
