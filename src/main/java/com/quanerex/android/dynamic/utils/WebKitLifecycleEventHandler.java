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
import com.quanerex.android.webkit.configurator.InternalDeeplinksConfigurator;
import com.quanerex.android.webkit.configurator.WebKitConfigurator;
import com.quanerex.android.webkit.configurator.v1.MLWebKitConfiguratorV1;
import de.greenrobot.event.EventBus;
import java.util.Arrays;

/**
 * The WebKitConfigurator role of LifecycleEventHandler (its default kind), on its own so that the
 * web configurator does not wait on the dynamic feature one: on start the internal deeplinks
 * configurator is registered for logout, country and login events and its manager starts when the
 * session is logged in; on stop the registrations are undone.
 */
public final class WebKitLifecycleEventHandler implements LifecycleSubscriber {
    public final WebKitConfigurator target;

    public WebKitLifecycleEventHandler(WebKitConfigurator target) {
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
        // Without a V1 configurator, both ON_START and ON_STOP do nothing.
        MLWebKitConfiguratorV1 configuratorV1 = target.configuratorV1;
        if (event == null || configuratorV1 == null) {
            return;
        }
        InternalDeeplinksConfigurator deeplinksConfigurator = configuratorV1.getConfigurator();
        switch (event) {
            case ON_START:
                LogoutListeners.addListeners(deeplinksConfigurator);
                EventBus.getDefault().register(deeplinksConfigurator);
                Dispatcher2.register2("login_finish", deeplinksConfigurator.logoutSubscription);
                if (SessionManager2.isLoggedIn()) {
                    deeplinksConfigurator.deeplinksManager.start("ML");
                }
                return;
            case ON_STOP:
                // Removes every entry equal to this configurator.
                LogoutListeners.listeners.removeAll(Arrays.asList(deeplinksConfigurator));
                EventBus.getDefault().unregister(deeplinksConfigurator);
                Dispatcher2.unregister("login_finish", deeplinksConfigurator.logoutSubscription);
                return;
            default:
                return;
        }
    }
}
