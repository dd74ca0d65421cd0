/*
 * Presenter for a list screen with the same behavior as FirstmileListPresenter. When the view is
 * created it registers the notification configuration with the presenter's context. It is
 * dispatched through the event dispatcher on the caller's thread.
 */
package com.tortadex.driver.step.deliverylist.view;

import android.content.Context;

import androidx.annotation.NonNull;

import com.tortadex.driver.notifications.configuration.MeliDriverNotificationConfigurator;
import com.tortadex.driver.presenterview.DefaultPresenter;
import com.tortadex.driver.presenterview.flow.MeliDriverFlowView;
import com.quanerex.android.data_dispatcher.core.ThreadMode;
import com.quanerex.android.data_dispatcher.core.base.EventDispatcher;

/**
 * Presenter that consumes the view to provide data to user
 *
 */
public final class ListPresenter extends DefaultPresenter<MeliDriverFlowView> {

    @Override
    public void onViewCreate() {
        super.onViewCreate();
        Context context = getContext();
        // Runs only after the base onViewCreate has completed.
        MeliDriverNotificationConfigurator.register(context);
    }

    public ListPresenter(@NonNull final Context context, @NonNull final String proxyKey) {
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
