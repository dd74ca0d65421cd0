/*
 * Presenter for the delivery detail screen that starts a request for the device's current location
 * each time a view is attached. It configures a location provider with a high-accuracy request
 * factory and a strategy that favors more accurate and more recent fixes. Dispatch goes through
 * the event dispatcher on the caller's thread.
 */
package com.tortadex.driver.step.detail.presenter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.tortadex.driver.presenterview.DefaultPresenter;
import com.tortadex.driver.service.LocationRequestFactoryHightAccuracy;
import com.tortadex.driver.service.MeliDriverLocationMoreAccuracyAndRecentStrategy;
import com.tortadex.driver.service.MeliDriverLocationProvider;
import com.tortadex.driver.step.detail.view.DetailStepView;
import com.quanerex.android.data_dispatcher.core.ThreadMode;
import com.quanerex.android.data_dispatcher.core.base.EventDispatcher;

/**
 * presenter that consumes the view to provide data to user
 *
 */
public class DetailPresenter extends DefaultPresenter<DetailStepView> {

    @Override
    public void attachView(@NonNull final DetailStepView view, @NonNull final String proxyKey,
        @NonNull final Context context) {
        super.attachView(view, proxyKey, context);

        // The provider is a local variable, so every attach builds a fresh one, configured in the
        // order request factory, then strategy, then request.
        final MeliDriverLocationProvider locationProvider = new MeliDriverLocationProvider(false);
        locationProvider.setRequestFactory(new LocationRequestFactoryHightAccuracy());
        locationProvider.setLocationStrategy(new MeliDriverLocationMoreAccuracyAndRecentStrategy());
        // This comes after super.attachView, so getContext() reflects the context the base
        // presenter has just been given.
        locationProvider.obtainCurrentLocation(getContext(), null);
    }

    public DetailPresenter(@NonNull final Context context, @NonNull final String proxyKey) {
        super(context, proxyKey);
    }

    @NonNull
    @Override
    public Class engineClass() {
        return EventDispatcher.class;
    }

    @Override
    public ThreadMode threadMode() {
        return ThreadMode.CALLER;
    }
}
