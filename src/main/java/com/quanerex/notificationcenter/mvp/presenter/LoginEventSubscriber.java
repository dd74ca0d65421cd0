/*
 * Connects the dispatcher to a LoginListener by checking each event Bundle for an "event_type" of
 * "login_success" and only then calling the listener. Events are delivered through
 * ThreadedDispatchEngine in the CALLER thread mode.
 */
package com.quanerex.notificationcenter.mvp.presenter;

import android.os.Bundle;

import com.quanerex.android.commons.data.dispatcher.ThreadMode;
import com.quanerex.android.commons.data.dispatcher.Subscriber;
import com.quanerex.android.commons.data.dispatcher.base.ThreadedDispatchEngine;

public final class LoginEventSubscriber implements Subscriber {

    public LoginListener listener;

    public LoginEventSubscriber(LoginListener listener) {
        this.listener = listener;
    }

    @Override
    public void onEvent(Bundle params) {
        // A missing key yields null, which the constant-first equals check simply skips. A value
        // that is not a String would throw ClassCastException at this cast.
        String eventType = (String) params.get("event_type");
        if("login_success".equals(eventType)) {
            listener.onLoginSuccess();
        }
    }

    @Override
    public final Class engineClass() {
        return ThreadedDispatchEngine.class;
    }

    @Override
    public final ThreadMode threadMode() {
        return ThreadMode.CALLER;
    }
}
