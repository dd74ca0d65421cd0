package com.quanerex.android.remedy.unified_onboarding.tracking;

import io.opentelemetry.sdk.metrics.InstrumentType;
import io.opentelemetry.sdk.metrics.internal.aggregator.e;

/**
 * The constructor dereferences the descriptor, so it must be non-null. No state is kept from it.
 */
public abstract class InstrumentAggregator implements e {
    public InstrumentAggregator(io.opentelemetry.sdk.metrics.internal.descriptor.c cVar) {
        InstrumentType instrumentType = cVar.f;
        if (instrumentType != InstrumentType.HISTOGRAM && instrumentType != InstrumentType.COUNTER) {
            InstrumentType instrumentType2 = InstrumentType.OBSERVABLE_COUNTER;
        }
    }
}
