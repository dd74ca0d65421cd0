/*
 * Dispatcher subscriber that turns a login result Bundle into a call on the wrapped LoginListener,
 * registering with ThreadedDispatchEngine and ThreadMode.CALLER.
 */
package com.quanerex.android.login.event;

import android.os.Bundle;

import com.quanerex.android.commons.data.dispatcher.ThreadMode;
import com.quanerex.android.commons.data.dispatcher.Subscriber;
import com.quanerex.android.commons.data.dispatcher.base.ThreadedDispatchEngine;
import com.quanerex.android.login.listeners.LoginListener;

public final class LoginResultSubscriber implements Subscriber {

    public final LoginListener listener;

    public LoginResultSubscriber(LoginListener listener) {
        com.quanerex.android.mlwebkit.landing.LandingUtils.checkParameterNotNull(listener, "listener");
        this.listener = listener;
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
        com.quanerex.android.mlwebkit.landing.LandingUtils.checkParameterNotNull(bundle, "bundle");
        // Only an event_type equal to login_success reports success; any other value is treated as
        // a failure, so each event ends in exactly one listener call.
        if (com.quanerex.android.mlwebkit.landing.LandingUtils.equalsNullSafe("login_success", bundle.getString("event_type"))) {
            this.listener.onLoginSuccess();
        } else {
            this.listener.onLoginFailure();
        }
    }
}
