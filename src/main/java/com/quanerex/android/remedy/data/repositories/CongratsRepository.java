package com.quanerex.android.remedy.data.repositories;

import com.quanerex.android.registration.core.auth.AuthCompanion;
import com.quanerex.android.remedy.data.source.CongratsDataSource;
import com.quanerex.android.remedy.models.KycData;

import kotlin.coroutines.Continuation;

/**
 * Pure pass-through to the wrapped source. Results and errors come back unchanged.
 */
public final class CongratsRepository implements CongratsDataSource {
    /**
     * volatile, so a value written by one thread is seen by others.
     */
    public static volatile CongratsRepository instance;
    public static final AuthCompanion companion = new AuthCompanion(null, 29);
    public final CongratsDataSource source;

    public CongratsRepository(CongratsDataSource congratsDataSource) {
        this.source = congratsDataSource;
    }

    @Override
    public Object getCongratsResponse(KycData kycData, Continuation continuation) {
        return this.source.getCongratsResponse(kycData, continuation);
    }
}
