/*
 * Screen for a flow step that hands off to a URL. On start it asks its presenter for the current
 * step's deeplink data, opens that URL in another activity and closes itself. The presenter is
 * built from this activity and its proxy key. Both declare the event dispatcher engine and the
 * caller thread mode.
 */
package com.tortadex.driver.step.deeplink;

import android.net.Uri;

import androidx.annotation.NonNull;

import com.tortadex.driver.model.step.DeeplinkStepDataDTO;
import com.tortadex.driver.presenterview.DefaultViewDelegate;
import com.tortadex.driver.presenterview.flow.MeliDriverFlowActivity;
import com.tortadex.driver.presenterview.flow.MeliDriverFlowView;
import com.quanerex.android.commons.core.intent.SafeIntent;
import com.quanerex.android.data_dispatcher.core.ThreadMode;
import com.quanerex.android.data_dispatcher.core.base.EventDispatcher;

/**
 * Activity that opens the deep link of the current step
 *
 */
public final class DeeplinkActivity
    extends MeliDriverFlowActivity<MeliDriverFlowView, DeeplinkPresenter, DefaultViewDelegate> {

    @Override
    public void onStart() {
        super.onStart();

        final DeeplinkStepDataDTO data = getPresenter().getStepData();

        // A null here means the current step is not a deeplink step, so nothing is launched and
        // this screen stays open.
        if (data == null) {
            return;
        }

        final SafeIntent safeIntent = new SafeIntent(getApplicationContext());

        safeIntent.setData(Uri.parse(data.getUrl()));
        startActivity(safeIntent);
        // finish() comes after startActivity so this screen does not stay on the back stack under
        // the opened link.
        finish();
    }

    @Override
    public ThreadMode threadMode() {
        return ThreadMode.CALLER;
    }

    @NonNull
    @Override
    public Class engineClass() {
        return EventDispatcher.class;
    }

    @NonNull
    @Override
    public DeeplinkActivity getMvpView() {
        return this;
    }

    @NonNull
    @Override
    public DeeplinkPresenter createPresenter() {
        return new DeeplinkPresenter(this, getProxyKey());
    }

    @NonNull
    @Override
    public DefaultViewDelegate createViewDelegate() {
        return new DefaultViewDelegate(this);
    }
}
