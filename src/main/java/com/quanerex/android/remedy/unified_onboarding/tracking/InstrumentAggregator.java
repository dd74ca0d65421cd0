/*
 * Abstract base for OpenTelemetry metric aggregators. It is built from an instrument descriptor
 * whose type the constructor reads, and subclasses supply the Aggregator behaviour.
 */
package com.quanerex.android.remedy.unified_onboarding.tracking;

import io.opentelemetry.sdk.metrics.InstrumentType;
import io.opentelemetry.sdk.metrics.internal.aggregator.Aggregator;
import io.opentelemetry.sdk.metrics.internal.descriptor.InstrumentDescriptor;

public abstract class InstrumentAggregator implements Aggregator {
    public InstrumentAggregator(InstrumentDescriptor cVar) {
        InstrumentType instrumentType = cVar.getType();
        if (instrumentType != InstrumentType.HISTOGRAM && instrumentType != InstrumentType.COUNTER) {
            InstrumentType instrumentType2 = InstrumentType.OBSERVABLE_COUNTER;
        }
    }
}
