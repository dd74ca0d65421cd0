/*
 * Forwards landing requests for KycData to a LandingDataSource and returns the source's result as
 * is. One process-wide instance is built lazily with double-checked locking on a volatile field.
 */
package com.quanerex.android.remedy.data.repositories;

import com.quanerex.android.remedy.data.source.LandingDataSource;
import com.quanerex.android.remedy.models.KycData;

import kotlin.coroutines.Continuation;

public final class LandingRepository implements LandingDataSource {
    public static volatile LandingRepository instance;
    /**
     * The one repository of the process, made on the first call around the source given then.
     */
    public static LandingRepository getInstance(LandingDataSource dataSource) {
        LandingRepository repository = instance;
        // Later calls get the first instance, whatever dataSource they pass.
        if (repository == null) {
            synchronized (LandingRepository.class) {
                // Re-reads inside the lock so that a thread arriving second uses the instance the
                // first thread created.
                repository = instance;
                if (repository == null) {
                    repository = new LandingRepository(dataSource);
                    instance = repository;
                }
            }
        }
        return repository;
    }
    public final LandingDataSource source;

    public LandingRepository(LandingDataSource landingDataSource) {
        this.source = landingDataSource;
    }

    @Override
    public Object getLandingResponse(KycData kycData, Continuation continuation) {
        return this.source.getLandingResponse(kycData, continuation);
    }
}
