/*
 * InternalSampler whose answer is computed once, on the first isCurrentSessionSampled call, by
 * IsCurrentSessionSampledCheck given this instance, and then kept; local storage is also fetched
 * lazily from its provider.
 */
package com.quanerex.android.app_monitoring.setup.features.sampling;

import com.quanerex.android.app_monitoring.setup.features.attributes.AttributesValues;
import com.quanerex.android.app_monitoring.setup.infra.featureEnabler.LocalStorage;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class InternalSamplerDecision implements InternalSampler {
    public final AttributesValues attributes;
    public final Lazy localStorageService$delegate = LazyKt.lazy(LocalStorageServiceProvider.INSTANCE);
    public final String separator = "-";
    public final Lazy sampledDecision$delegate;

    public InternalSamplerDecision(AttributesValues attributes) {
        this.attributes = attributes;
        // The lazy only wraps this instance and runs nothing yet, so the check later sees
        // attributes assigned.
        this.sampledDecision$delegate = LazyKt.lazy(new IsCurrentSessionSampledCheck(this));
    }

    public final LocalStorage getLocalStorageService() {
        return (LocalStorage) this.localStorageService$delegate.getValue();
    }

    @Override
    public final boolean isCurrentSessionSampled() {
        // Unboxes the cached Boolean, which stays fixed for this instance's lifetime.
        return ((Boolean) this.sampledDecision$delegate.getValue()).booleanValue();
    }
}
