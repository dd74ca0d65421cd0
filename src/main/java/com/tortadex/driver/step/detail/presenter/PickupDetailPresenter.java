/*
 * Presenter for the pickup detail screen that adds nothing to the default presenter beyond its
 * constructor and its dispatch settings, the event dispatcher on the caller's thread. The pickup
 * detail activity creates it with itself as context and with its proxy key.
 */
package com.tortadex.driver.step.detail.presenter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.tortadex.driver.presenterview.DefaultPresenter;
import com.tortadex.driver.step.detail.view.PickupDetailView;
import com.quanerex.android.data_dispatcher.core.ThreadMode;
import com.quanerex.android.data_dispatcher.core.base.EventDispatcher;

/**
 * Presenter that consumes the view to provide data to user
 *
 */
public class PickupDetailPresenter extends DefaultPresenter<PickupDetailView> {

    public PickupDetailPresenter(@NonNull final Context context, @NonNull final String proxyKey) {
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
