/*
 * Activity that shows a congratulations step and acts as its own CongratsView, building a
 * CongratsPresenter and a CongratsViewDelegate. Back presses and the action bar's home button go
 * to the presenter, and the system back behaviour only runs if the presenter returns false. The
 * activity listens for legacy flow events only while it is resumed. A color string from the step
 * tints the scroll area and the action bar, and a darkened version of it colors the status bar.
 */
package com.tortadex.driver.step.congrats.view;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.ActionBar;

import com.tortadex.driver.R;
import com.tortadex.driver.presenterview.flow.MeliDriverFlowActivity;
import com.tortadex.driver.step.congrats.presenter.CongratsPresenter;
import com.tortadex.driver.util.ColorUtils;
import com.tortadex.driver.util.DispatcherLegacyFlowHelper;
import com.quanerex.android.data_dispatcher.core.ThreadMode;
import com.quanerex.android.data_dispatcher.core.base.EventDispatcher;

public class CongratsActivity extends MeliDriverFlowActivity<CongratsView, CongratsPresenter, CongratsViewDelegate> implements CongratsView {

    /**
     * Amount passed to ColorUtils.darkenColor when the status bar color is derived from the
     * background color.
     */
    public static final float DARKEN_FACTOR = 0.05f;

    private void setupStatusBar(int originalColor) {
        Window window = getWindow();

        // The draws-system-bar-backgrounds flag must be set and translucent status cleared, or
        // setStatusBarColor has no visible effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        // The result of darkenColor is fed to Color.HSVToColor, so it is treated as hue,
        // saturation and value components.
        window.setStatusBarColor(Color.HSVToColor(ColorUtils.darkenColor(originalColor, DARKEN_FACTOR)));
    }

    @Override
    public ThreadMode threadMode() {
        return ThreadMode.CALLER;
    }

    @Override
    public CongratsPresenter createPresenter() {
        return new CongratsPresenter(this, getProxyKey());
    }

    @Override
    public CongratsViewDelegate createViewDelegate() {
        return new CongratsViewDelegate(this);
    }

    @Override
    public Class engineClass() {
        return EventDispatcher.class;
    }

    @Override
    public CongratsView getMvpView() {
        return this;
    }

    /**
     * Turns on the up affordance and swaps its icon for a white close icon; nothing happens if the
     * activity has no support action bar.
     */
    @Override
    public void showCloseButton() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);

            Drawable drawable = getHomeDrawableAsClose();
            if (drawable != null) {
                actionBar.setHomeAsUpIndicator(drawable);
            }
        }
    }

    /**
     * Both drawable getters tint the icon white with SRC_ATOP, which keeps the icon's shape and
     * replaces its colors.
     */
    public Drawable getHomeDrawableAsArrowBack() {
        Drawable drawable = getResources().getDrawable(R.drawable.melidriver_appbar_back_arrow);
        drawable.setColorFilter(
                getResources().getColor(R.color.white),
                PorterDuff.Mode.SRC_ATOP);

        return drawable;
    }

    public Drawable getHomeDrawableAsClose() {
        Drawable drawable = getResources().getDrawable(R.drawable.melidriver_ic_navigation_cancel);
        drawable.setColorFilter(
                getResources().getColor(R.color.white),
                PorterDuff.Mode.SRC_ATOP);

        return drawable;
    }

    @Override
    public void onBackPressed() {
        if (!getPresenter().onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        // Unsubscribing before super.onPause and subscribing after super.onResume keeps the
        // subscription confined to the resumed period.
        DispatcherLegacyFlowHelper.INSTANCE.unsubscribe("LEGACY_FLOW_EVENTS", this);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        DispatcherLegacyFlowHelper.INSTANCE.subscribe("LEGACY_FLOW_EVENTS", this);
    }

    @Override
    public void setBackgroundColor(String color) {
        View mainScrollView = findViewById(R.id.melidriver_step_scroll);
        // Color.parseColor accepts forms such as "#FF8800" or "#80FF8800" and throws
        // IllegalArgumentException for an unrecognised string. The scroll view with id
        // melidriver_step_scroll must exist in the layout.
        int colorInt = Color.parseColor(color);
        mainScrollView.setBackgroundColor(colorInt);
        setupStatusBar(colorInt);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            Drawable shapeDrawable = new ColorDrawable(colorInt);
            actionBar.setBackgroundDrawable(shapeDrawable);
        }
    }

}
