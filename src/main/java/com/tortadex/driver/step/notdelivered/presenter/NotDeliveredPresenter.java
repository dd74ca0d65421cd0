/*
 * Presenter for the not-delivered step that adds nothing to DefaultPresenter. It only sets the
 * dispatch engine to EventDispatcher and runs handlers on the caller's thread through
 * ThreadMode.CALLER.
 */
package com.tortadex.driver.step.notdelivered.presenter;

import android.content.Context;

import com.tortadex.driver.presenterview.DefaultPresenter;
import com.tortadex.driver.presenterview.flow.MeliDriverFlowView;
import com.quanerex.android.data_dispatcher.core.ThreadMode;
import com.quanerex.android.data_dispatcher.core.base.EventDispatcher;

public class NotDeliveredPresenter extends DefaultPresenter<MeliDriverFlowView> {
    public NotDeliveredPresenter(final Context context, final String proxyKey) {
        super(context, proxyKey);
    }

    @Override
    public Class engineClass() {
        return EventDispatcher.class;
    }

    @Override
    public ThreadMode threadMode() {
        return ThreadMode.CALLER;
    }
}
