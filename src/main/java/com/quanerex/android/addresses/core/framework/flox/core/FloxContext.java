/*
 * Holds what a flow needs for one screen: the view, held only weakly, its configuration and
 * tracking, its own event bus, and a coroutine scope. The constructor ties the bus to the view's
 * lifecycle: it registers the view on start, unregisters it on stop, and releases the context on
 * destroy. Only the observer returned by generateLifecycleOwner fills in scope, and the caller
 * must add that observer to a lifecycle. Until that observer sees a start, scope is null.
 */
package com.quanerex.android.addresses.core.framework.flox.core;

import com.quanerex.android.addresses.core.presentation.flows.AddressesFloxFlow;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.facebook.appevents.codeless.l;
import com.quanerex.android.addresses.core.presentation.view.core.AddressesCoreView;
import com.quanerex.android.mlwebkit.landing.LandingUtils;


import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

public final class FloxContext {
    public final AddressesFloxFlow.Configuration configuration;
    /**
     * Mutable. The generated observer sets it on start, and release or that observer's destroy
     * clears it.
     */
    public CoroutineScope scope;
    public final AddressesFloxFlow.Tracking tracking;
    /**
     * Held weakly so the context does not keep a destroyed screen in memory. getView returns null
     * once the view is collected.
     */
    public final WeakReference<AddressesCoreView> viewReference;
    public final EventBus eventBus;

    public FloxContext(AddressesCoreView addressesCoreView, AddressesFloxFlow.Configuration configuration, AddressesFloxFlow.Tracking tracking) {
        LandingUtils.checkParameterNotNull(addressesCoreView, "addressesFloxView");
        LandingUtils.checkParameterNotNull(configuration, "configuration");
        this.viewReference = new WeakReference<>(addressesCoreView);
        this.configuration = configuration;
        this.tracking = tracking;
        // A subscriber's exception is thrown, not only logged.
        this.eventBus = EventBus.builder().throwSubscriberException(true).build();
        // When there is no live view or no lifecycle, no observer is added. Nothing then registers
        // the view or calls release on its own.
        AddressesCoreView view = getView();
        if (view != null) {
            Lifecycle lifecycle = view.getLifecycle();
            if (lifecycle != null) {
                final FloxContext context = this;
                lifecycle.addObserver(new LifecycleObserver() {
                    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                    public final void onDestroy() {
                        context.release();
                    }

                    @OnLifecycleEvent(Lifecycle.Event.ON_START)
                    public final void onStart() {
                        // Start and stop alternate, so registration here and unregistration on
                        // stop stay balanced over repeated visits.
                        context.eventBus.register(context.getView());
                    }

                    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
                    public final void onStop() {
                        context.eventBus.unregister(context.getView());
                    }
                });
            }
        }
    }

    public final AddressesCoreView getView() {
        return (AddressesCoreView) this.viewReference.get();
    }

    /**
     * An observer that gives the flow a coroutine scope from the screen's start to its destruction.
     */
    public final LifecycleObserver generateLifecycleOwner() {
        final FloxContext owner = this;
        return new LifecycleObserver() {
            public kotlinx.coroutines.CoroutineScope scope;

            // Creates a scope on a new job with the main dispatcher.
            @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
            public final void onCreate() {
                this.scope = l.a(kotlinx.coroutines.JobKt.Job(null).plus(Dispatchers.getMain()));
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            public final void onDestroy() {
                // The owner's scope is cleared only if it still holds this observer's scope,
                // because release may already have set it to null.
                if (LandingUtils.equalsNullSafe(owner.scope, this.scope)) {
                    owner.scope = null;
                }
                if (this.scope != null) {
                    // This observer's own scope goes to l.g whether or not the owner still pointed
                    // at it.
                    l.g(this.scope);
                }
                this.scope = null;
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_START)
            public final void onStart() {
                // Nothing resets scope on stop, so owner.scope keeps this value between stop and
                // destroy. A restart sets it again.
                owner.scope = this.scope;
            }
        };
    }

    public final void release() {
        // The constructor's observer calls this on the view's destroy. After it runs, later reads
        // of scope see null.
        this.eventBus.unregister(getView());
        CoroutineScope currentScope = this.scope;
        if (currentScope != null) {
            l.g(currentScope);
        }
        this.scope = null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FloxContext)) {
            return false;
        }
        FloxContext floxContext = (FloxContext) obj;
        // WeakReference does not override equals, so viewReference is compared by identity. Each
        // context makes its own, so two distinct contexts are never equal. The scope and the bus
        // take no part in the comparison.
        return LandingUtils.equalsNullSafe(this.viewReference, floxContext.viewReference) && LandingUtils.equalsNullSafe(this.configuration, floxContext.configuration) && LandingUtils.equalsNullSafe(this.tracking, floxContext.tracking);
    }

    @Override
    public final int hashCode() {
        // Only tracking gets a null case, which adds 0. configuration is dereferenced directly.
        int hashCode = (this.configuration.hashCode() + (this.viewReference.hashCode() * 31)) * 31;
        AddressesFloxFlow.Tracking tracking2 = this.tracking;
        return hashCode + (tracking2 == null ? 0 : tracking2.hashCode());
    }

    @Override
    public String toString() {
        WeakReference<AddressesCoreView> weakReference = this.viewReference;
        AddressesFloxFlow.Configuration configuration2 = this.configuration;
        AddressesFloxFlow.Tracking tracking2 = this.tracking;
        // Prints the WeakReference object itself, not the view it points to.
        return "FloxContext(_addressesFloxView=" + weakReference + ", configuration=" + configuration2 + ", tracking=" + tracking2 + ")";
    }
}
