/*
 * Lifecycle subscriber that links one of three targets, chosen by kind, to ON_START and ON_STOP.
 * onEvent passes each bundle, with this handler, to the dispatcher package's handleLifecycleEvent,
 * and onEventHandled then acts on the event according to kind. Kind 0 keeps a start/stop count in
 * a DynamicFeatureConfigurator's PendingTasks and runs the stored task when the count falls to
 * zero or below. Kind 1 and all other kinds add deeplink listeners to LogoutListeners, EventBus
 * and the login_finish dispatcher channel on start, and remove them from all three on stop.
 */
package com.quanerex.android.dynamic.utils;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;

import com.quanerex.android.authentication.SessionManager2;
import com.quanerex.android.commons.core.logout.LogoutListener;
import com.quanerex.android.commons.core.logout.LogoutListeners;
import com.quanerex.android.commons.data.dispatcher.Dispatcher2;
import com.quanerex.android.commons.data.dispatcher.LifecycleSubscriber;
import com.quanerex.android.commons.data.dispatcher.ThreadMode;
import com.quanerex.android.commons.data.dispatcher.base.ThreadedDispatchEngine;
import com.quanerex.android.mlwebkit.configurator.internaldeeplinks.InternalDeeplinksChangeListener;
import com.quanerex.android.mlwebkit.configurator.internaldeeplinks.InternalDeeplinksLifecycle;
import com.quanerex.android.mlwebkit.page.deafultqueryparams.manager.InternalDeeplinksManager;
import com.quanerex.android.webkit.configurator.InternalDeeplinksConfigurator;
import com.quanerex.android.webkit.configurator.WebKitConfigurator;
import com.quanerex.android.webkit.configurator.v1.MLWebKitConfiguratorV1;

import de.greenrobot.event.EventBus;

import kotlin.collections.ArraysKt;

/**
 * Lifecycle event handler class; {@code kind} selects the handled target.
 */
public final class LifecycleEventHandler implements LifecycleSubscriber {
    /**
     * Kind 0 expects a DynamicFeatureConfigurator, 1 an InternalDeeplinksLifecycle and any other value a
     * WebKitConfigurator; a mismatched target fails with ClassCastException on the first ON_START
     * or ON_STOP.
     */
    public  LifecycleEventHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Only onEventHandled behaves differently by kind; the other methods give the same result for
     * every value.
     */
    public final int kind;

    /**
     * Cast to the type that matches kind inside onEventHandled and nowhere else.
     */
    public final Object target;

    @Override // com.quanerex.android.commons.data.dispatcher.LifecycleSubscriber
    public final Class engineClass() {
        // All three branches return the same engine, so kind never changes dispatch.
        switch (kind) {
            case 0:
                return ThreadedDispatchEngine.class;
            case 1:
                return ThreadedDispatchEngine.class;
            default:
                return ThreadedDispatchEngine.class;
        }
    }

    @Override // com.quanerex.android.commons.data.dispatcher.LifecycleSubscriber
    public final ThreadMode threadMode() {
        // Every kind asks for delivery on the caller's thread.
        switch (kind) {
            case 0:
                return ThreadMode.CALLER;
            case 1:
                return ThreadMode.CALLER;
            default:
                return ThreadMode.CALLER;
        }
    }

    @Override // com.quanerex.android.commons.data.dispatcher.LifecycleSubscriber
    final public void onEvent(Bundle bundle) {
        // Every kind forwards the bundle the same way; kind matters only once the event comes back
        // to onEventHandled.
        switch (kind) {
            case 0: {
                com.quanerex.android.commons.data.dispatcher.LifecycleEventHandler.handleLifecycleEvent(
                        this, (Bundle) bundle);
                return;
            }
            case 1: {
                com.quanerex.android.commons.data.dispatcher.LifecycleEventHandler.handleLifecycleEvent(
                        this, (Bundle) bundle);
                return;
            }
            default:
                com.quanerex.android.commons.data.dispatcher.LifecycleEventHandler.handleLifecycleEvent(
                        this, (Bundle) bundle);
        }
    }

    @Override // com.quanerex.android.commons.data.dispatcher.LifecycleSubscriber
    public final void onEventHandled(Lifecycle.Event event) {
        switch (kind) {
            case 0:
                Lifecycle.Event event1 = event;
                // A null event is dropped first, because switching on a null enum would throw
                // NullPointerException.
                if (event1 == null) {
                    return;
                }
                switch (event1) {
                    case ON_START:
                        PendingTasks pendingTasks = ((DynamicFeatureConfigurator) target).pendingTasks;
                        // Locks the shared PendingTasks so that a start and a stop arriving
                        // together cannot lose an update to the count.
                        synchronized (pendingTasks) {
                            pendingTasks.a_3++;
                        }
                        return;
                    case ON_STOP:
                        PendingTasks pendingTasks2 = ((DynamicFeatureConfigurator) target).pendingTasks;
                        synchronized (pendingTasks2) {
                            // Decrement, then test. For example, two starts give 2, the first stop
                            // leaves 1 and runs nothing, and the second reaches 0 and runs the
                            // task. A stop with no matching start takes 0 to -1 and also runs it.
                            // The task runs while the lock is held, so other start/stop updates
                            // wait until it finishes.
                            if ((pendingTasks2.a_3 = pendingTasks2.a_3 - 1) <= 0) {
                                Runnable pendingTask = (Runnable) pendingTasks2.b_2;
                                // b_2 is null until DynamicFeatureConfigurator.configure stores
                                // the task.
                                if (pendingTask != null) {
                                    pendingTask.run();
                                }
                            }
                        }
                        return;
                    default:
                        return;
                }
            case 1: {
                InternalDeeplinksLifecycle configurator = (InternalDeeplinksLifecycle) target;
                Lifecycle.Event event2 = event;
                if (event2 == null) {
                    return;
                }
                switch (event2) {
                    case ON_START: {
                        // The manager starts only when a session is logged in, using the
                        // configurator's siteId; the listeners below are registered either way.
                        if (SessionManager2.isLoggedIn()) {
                            InternalDeeplinksManager manager = (InternalDeeplinksManager) configurator.manager;
                            if (manager != null) {
                                manager.start((String) configurator.siteId);
                            }
                        }

                        // The same listener object is added to LogoutListeners and EventBus, and
                        // its privacyConfigurer to login_finish; ON_STOP removes each of them.
                        InternalDeeplinksChangeListener listener = (InternalDeeplinksChangeListener) configurator.listener;
                        LogoutListeners.addListeners(listener);
                        EventBus.getDefault().register(listener);
                        Dispatcher2.register2("login_finish", listener.privacyConfigurer);
                        return;
                    }
                    case ON_STOP: {
                        InternalDeeplinksChangeListener listener = (InternalDeeplinksChangeListener) configurator.listener;
                        LogoutListener[] removed = {listener};
                        // removeAll drops every entry equal to the listener from the shared
                        // collection, including duplicates left by repeated starts.
                        LogoutListeners.listeners.removeAll(ArraysKt.toSet(removed));
                        EventBus.getDefault().unregister(listener);
                        Dispatcher2.unregister("login_finish", listener.privacyConfigurer);
                        return;
                    }
                    default:
                        return;
                }
            }
            default: {
                WebKitConfigurator configurator = (WebKitConfigurator) target;
                Lifecycle.Event event3 = event;
                if (event3 == null) {
                    return;
                }
                switch (event3) {
                    case ON_START: {
                        MLWebKitConfiguratorV1 configuratorV1 = configurator.configuratorV1;
                        // Without a V1 configurator, both ON_START and ON_STOP do nothing for this
                        // kind.
                        if (configuratorV1 != null) {
                            InternalDeeplinksConfigurator deeplinksConfigurator = configuratorV1.getConfigurator();
                            LogoutListeners.addListeners(deeplinksConfigurator);
                            EventBus.getDefault().register(deeplinksConfigurator);
                            // Here the subscription registered under login_finish is
                            // logoutSubscription; kind 1 uses the listener's privacyConfigurer.
                            Dispatcher2.register2("login_finish", deeplinksConfigurator.logoutSubscription);
                            InternalDeeplinksConfigurator loginConfigurator = configuratorV1.getConfigurator();
                            if (SessionManager2.isLoggedIn()) {
                                // Unlike kind 1, the manager starts after the listeners are
                                // registered and uses the fixed site id "ML".
                                loginConfigurator.deeplinksManager.start("ML");
                            }
                        }
                        return;
                    }
                    case ON_STOP: {
                        MLWebKitConfiguratorV1 configuratorV1 = configurator.configuratorV1;
                        if (configuratorV1 != null) {
                            InternalDeeplinksConfigurator deeplinksConfigurator = configuratorV1.getConfigurator();
                            // Stop mirrors start for the three registrations only; the deeplinks
                            // manager started on ON_START is not stopped here.
                            LogoutListener[] removed = {deeplinksConfigurator};
                            LogoutListeners.listeners.removeAll(ArraysKt.toSet(removed));
                            EventBus.getDefault().unregister(deeplinksConfigurator);
                            Dispatcher2.unregister("login_finish", deeplinksConfigurator.logoutSubscription);
                        }
                        return;
                    }
                    default:
                        return;
                }
            }
        }
    }

}
