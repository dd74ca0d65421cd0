/*
 * Forwards congrats requests for KycData to a CongratsDataSource and returns the source's result
 * as is. One process-wide instance is built lazily with double-checked locking on a volatile
 * field.
 */
package com.quanerex.android.remedy.data.repositories;

import com.quanerex.android.remedy.data.source.CongratsDataSource;
import com.quanerex.android.remedy.models.KycData;

import kotlin.coroutines.Continuation;

public final class CongratsRepository implements CongratsDataSource {
    public static volatile CongratsRepository instance;
    /**
     * The one repository of the process, made on the first call around the source given then.
     */
    public static CongratsRepository getInstance(CongratsDataSource dataSource) {
        CongratsRepository repository = instance;
        // After the first call, the dataSource argument has no effect, since the existing instance
        // is returned.
        if (repository == null) {
            synchronized (CongratsRepository.class) {
                // The second read inside the lock stops two racing threads from each building a
                // repository.
                repository = instance;
                if (repository == null) {
                    repository = new CongratsRepository(dataSource);
                    instance = repository;
                }
            }
        }
        return repository;
    }
    public final CongratsDataSource source;

    public CongratsRepository(CongratsDataSource congratsDataSource) {
        this.source = congratsDataSource;
    }

    @Override
    public Object getCongratsResponse(KycData kycData, Continuation continuation) {
        return this.source.getCongratsResponse(kycData, continuation);
    }
}
