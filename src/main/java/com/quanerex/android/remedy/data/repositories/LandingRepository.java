package com.quanerex.android.remedy.data.repositories;

import com.quanerex.android.registration.core.model.mapping.steps.MappingStepsCompanion;
import com.quanerex.android.remedy.data.source.LandingDataSource;
import com.quanerex.android.remedy.models.KycData;

import kotlin.coroutines.Continuation;

/**
 * Pure pass-through to the wrapped source. Results and errors come back unchanged.
 */
public final class LandingRepository implements LandingDataSource {
    /**
     * volatile, so a value written by one thread is seen by others.
     */
    public static volatile LandingRepository instance;
    public static final MappingStepsCompanion companion = new MappingStepsCompanion(null, 29);
    public final LandingDataSource source;

    public LandingRepository(LandingDataSource landingDataSource) {
        this.source = landingDataSource;
    }

    @Override
    public Object getLandingResponse(KycData kycData, Continuation continuation) {
        return this.source.getLandingResponse(kycData, continuation);
    }
}
