package com.quanerex.android.addresses.core.framework.flox.core;

import com.quanerex.android.addresses.core.presentation.flows.AddressesFloxFlow;
import androidx.lifecycle.p;

import com.facebook.appevents.codeless.l;
import com.quanerex.android.addresses.core.presentation.view.core.AddressesCoreView;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.lang.ref.WeakReference;

import kotlinx.coroutines.CoroutineScope;

/**
 * Per-flow state: a view held weakly, configuration, optional tracking, a private event bus and
 * the current coroutine scope.
 */
public final class FloxContext {
    public final AddressesFloxFlow.Configuration configuration;
    public CoroutineScope scope;
    public final AddressesFloxFlow.Tracking tracking;
    /**
     * A weak reference keeps the context from holding the view alive, so getView may return null
     * at any later time.
     */
    public final WeakReference<AddressesCoreView> viewReference;
    public final de.greenrobot.event.d eventBus;

    public FloxContext(AddressesCoreView addressesCoreView, AddressesFloxFlow.Configuration configuration, AddressesFloxFlow.Tracking tracking) {
        LandingUtils.checkParameterNotNull(addressesCoreView, "addressesFloxView");
        LandingUtils.checkParameterNotNull(configuration, "configuration");
        this.viewReference = new WeakReference<>(addressesCoreView);
        this.configuration = configuration;
        this.tracking = tracking;
        de.greenrobot.event.e builder = new de.greenrobot.event.e();
        builder.a = true;
        this.eventBus = new de.greenrobot.event.d(builder);
        // The observer is attached only if the view and its lifecycle are present. Otherwise
        // nothing calls release on destroy.
        AddressesCoreView view = getView();
        if (view != null) {
            p lifecycle = view.getLifecycle();
            if (lifecycle != null) {
                lifecycle.a(new FloxContext$1(this));
            }
        }
    }

    public final AddressesCoreView getView() {
        return (AddressesCoreView) this.viewReference.get();
    }

    /**
     * Clearing scope after use makes a second call skip the scope step.
     */
    public final void release() {
        this.eventBus.o(getView());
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
        // WeakReference does not override equals, so two contexts for the same view compare
        // unequal unless they share the reference object. The eventBus and scope fields are
        // ignored.
        return LandingUtils.equalsNullSafe(this.viewReference, floxContext.viewReference) && LandingUtils.equalsNullSafe(this.configuration, floxContext.configuration) && LandingUtils.equalsNullSafe(this.tracking, floxContext.tracking);
    }

    @Override
    public final int hashCode() {
        // configuration is checked non-null in the constructor. tracking may be null and then adds
        // 0.
        int hashCode = (this.configuration.hashCode() + (this.viewReference.hashCode() * 31)) * 31;
        AddressesFloxFlow.Tracking tracking2 = this.tracking;
        return hashCode + (tracking2 == null ? 0 : tracking2.hashCode());
    }

    @Override
    public String toString() {
        WeakReference<AddressesCoreView> weakReference = this.viewReference;
        AddressesFloxFlow.Configuration configuration2 = this.configuration;
        AddressesFloxFlow.Tracking tracking2 = this.tracking;
        return "FloxContext(_addressesFloxView=" + weakReference + ", configuration=" + configuration2 + ", tracking=" + tracking2 + ")";
    }
}
