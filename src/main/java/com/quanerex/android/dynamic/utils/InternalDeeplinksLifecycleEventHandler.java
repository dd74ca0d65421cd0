package com.quanerex.android.dynamic.utils;

import android.os.Bundle;
import androidx.lifecycle.Lifecycle;
import com.quanerex.android.authentication.SessionManager2;
import com.quanerex.android.commons.core.logout.LogoutListeners;
import com.quanerex.android.commons.data.dispatcher.Dispatcher2;
import com.quanerex.android.commons.data.dispatcher.LifecycleSubscriber;
import com.quanerex.android.commons.data.dispatcher.LifecycleEventHandler;
import com.quanerex.android.commons.data.dispatcher.ThreadMode;
import com.quanerex.android.commons.data.dispatcher.base.ThreadedDispatchEngine;
import com.quanerex.android.mlwebkit.configurator.internaldeeplinks.InternalDeeplinksChangeListener;
import com.quanerex.android.mlwebkit.configurator.internaldeeplinks.InternalDeeplinksLifecycle;
import de.greenrobot.event.EventBus;
import java.util.Arrays;

/**
 * The InternalDeeplinksLifecycle role of LifecycleEventHandler (its kind 1), on its own so that the
 * page startup does not wait on the dynamic feature configurator: on start the manager starts for
 * the platform when the session is logged in and the change listener is registered; on stop the
 * listener is unregistered.
 */
public final class InternalDeeplinksLifecycleEventHandler implements LifecycleSubscriber {
    public final InternalDeeplinksLifecycle target;

    public InternalDeeplinksLifecycleEventHandler(InternalDeeplinksLifecycle target) {
        this.target = target;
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
    public final void onEvent(Bundle bundle) {
        LifecycleEventHandler.handleLifecycleEvent(this, bundle);
    }

    @Override
    public final void onEventHandled(Lifecycle.Event event) {
        if (event == null) {
            return;
        }
        InternalDeeplinksChangeListener listener = target.listener;
        switch (event) {
            case ON_START:
                if (SessionManager2.isLoggedIn() && target.manager != null) {
                    target.manager.start(target.siteId);
                }
                LogoutListeners.addListeners(listener);
                EventBus.getDefault().register(listener);
                Dispatcher2.register2("login_finish", listener.privacyConfigurer);
                return;
            case ON_STOP:
                // removeAll drops every entry equal to the listener, not just one.
                LogoutListeners.listeners.removeAll(Arrays.asList(listener));
                EventBus.getDefault().unregister(listener);
                Dispatcher2.unregister("login_finish", listener.privacyConfigurer);
                return;
            default:
                return;
        }
    }
}
