/*
 * Dispatcher subscriber that refreshes the feature flags when an event bundle's "event_type"
 * equals "login_success" and ignores every other event. It registers with the threaded dispatch
 * engine and asks for ThreadMode.CALLER.
 */
package com.quanerex.android.melidata.utils;

import android.os.Bundle;

import com.quanerex.android.commons.data.dispatcher.Subscriber;
import com.quanerex.android.commons.data.dispatcher.ThreadMode;
import com.quanerex.android.commons.data.dispatcher.base.ThreadedDispatchEngine;
import com.quanerex.android.melidata.featureflags.FeatureFlagsManager;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class LoginSuccessListener implements Subscriber {
    public final FeatureFlagsManager behaviour;

    public LoginSuccessListener(FeatureFlagsManager typedDelegate) {
        this.behaviour = typedDelegate;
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
        LandingUtils.checkParameterNotNull(bundle, "bundle");
        // The null-safe comparison makes a bundle without "event_type" simply not match; a
        // non-String value there throws ClassCastException at the cast.
        if (LandingUtils.equalsNullSafe("login_success", (String) bundle.get("event_type"))) {
            this.behaviour.refresh();
        }
    }
}
