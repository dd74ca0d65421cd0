/*
 * Dispatcher subscriber that refreshes the feature flags on every event it receives, ignoring the
 * bundle's contents. It registers with the threaded dispatch engine and asks for
 * ThreadMode.CALLER.
 */
package com.quanerex.android.melidata.utils;

import android.os.Bundle;

import com.quanerex.android.commons.data.dispatcher.Subscriber;
import com.quanerex.android.commons.data.dispatcher.ThreadMode;
import com.quanerex.android.commons.data.dispatcher.base.ThreadedDispatchEngine;
import com.quanerex.android.melidata.featureflags.FeatureFlagsManager;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class SiteChangedListener implements Subscriber {
    public final FeatureFlagsManager site;

    public SiteChangedListener(FeatureFlagsManager proxyHolder) {
        this.site = proxyHolder;
    }

    @Override
    public final Class engineClass() {
        return ThreadedDispatchEngine.class;
    }

    @Override
    public final ThreadMode threadMode() {
        return ThreadMode.CALLER;
    }

    @Override
    public void onEvent(Bundle bundle) {
        // The bundle must be non-null even though it is unused.
        LandingUtils.checkParameterNotNull(bundle, "bundle");
        // refresh is called directly from onEvent, on whatever thread delivers the event.
        this.site.refresh();
    }
}
