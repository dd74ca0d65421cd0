/*
 * Dispatcher subscriber that resynchronises an InternalFlagService's flags whenever an event
 * arrives. Both kinds behave the same way: they run on the ThreadedDispatchEngine in the caller's
 * thread and call syncFlags after the null checks on the service and bundle.
 */
package com.quanerex.android.app_monitoring.setup.infra.featureEnabler;

import android.os.Bundle;

import com.quanerex.android.commons.data.dispatcher.Subscriber;
import com.quanerex.android.commons.data.dispatcher.ThreadMode;
import com.quanerex.android.commons.data.dispatcher.base.ThreadedDispatchEngine;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class FlagServiceEventListener implements Subscriber {

    public final int kind;
    public final InternalFlagService internalFlagService;

    public FlagServiceEventListener(InternalFlagService internalFlagService, int kind) {
        this.kind = kind;
        this.internalFlagService = internalFlagService;

    }

    @Override
    public final Class engineClass() {
        return ThreadedDispatchEngine.class;
    }

    @Override
    public final ThreadMode threadMode() {

        // No kind value selects a different mode; every value yields CALLER.
        switch (this.kind) {
            case 0:
                return ThreadMode.CALLER;
            default:
                return ThreadMode.CALLER;
        }
    }


    @Override
    public final void onEvent(Bundle bundle) {
        // Every kind, including negative values, calls syncFlags, so kind has no effect on the
        // outcome here.
        switch (this.kind) {
            case 0:
                InternalFlagService internalFlagService = this.internalFlagService;
                LandingUtils.checkParameterNotNull(internalFlagService, "this$0");
                LandingUtils.checkParameterNotNull(bundle, "it");
                // The bundle's contents are never read; the event's arrival alone triggers the
                // sync.
                internalFlagService.syncFlags();
                return;
            default:
                InternalFlagService internalFlagService1 = this.internalFlagService;
                LandingUtils.checkParameterNotNull(internalFlagService1, "this$0");
                LandingUtils.checkParameterNotNull(bundle, "it");
                internalFlagService1.syncFlags();
                return;
        }
    }
}
