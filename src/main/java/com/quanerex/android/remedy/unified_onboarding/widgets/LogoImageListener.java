/*
 * Reacts to the fetch of a LogoWidget's image resource by reporting success or failure to the
 * widget's presenter. On success it may first hand the displayed bitmap to the widget.
 */
package com.quanerex.android.remedy.unified_onboarding.widgets;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.quanerex.android.on.demand.resources.core.listener.ViewListener;
import com.quanerex.android.remedy.unified_onboarding.dtos.Logo;

import okio.Source;

public final class LogoImageListener implements ViewListener {

    public final LogoWidget widget;
    public final Logo logo;

    public LogoImageListener(LogoWidget widget, Logo logo) {
        this.widget = widget;
        this.logo = logo;
    }

    @Override
    public final void onViewResourceFetch(String key, View view, Source source) {
        if (androidx.work.impl.model.f.D(this.logo.image)) {
            widget.presenter.onLogoLoaded();
            return;
        }
        // Uses the bitmap already shown in logoImage, not the fetched source, and requires that
        // drawable to be a BitmapDrawable.
        widget.onBitmapReady(((BitmapDrawable) widget.logoImage.getDrawable()).getBitmap());
        widget.presenter.onLogoLoaded();
    }

    @Override
    public final void onViewFailure(String key, View view, Throwable throwable) {
        widget.presenter.onLogoLoadFailed();
    }
}
