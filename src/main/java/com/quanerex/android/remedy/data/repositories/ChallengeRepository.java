/*
 * Forwards challenge fetches and posts to a ChallengeDataSource and returns whatever the source
 * returns, passing the Continuation along untouched. One instance per process is created lazily
 * with double-checked locking. The volatile field makes the published instance visible to other
 * threads.
 */
package com.quanerex.android.remedy.data.repositories;

import com.quanerex.android.remedy.data.source.ChallengeDataSource;
import com.quanerex.android.remedy.dtos.ChallengeData;

import kotlin.coroutines.Continuation;

public final class ChallengeRepository implements ChallengeDataSource {
    public static volatile ChallengeRepository instance;
    /**
     * The one repository of the process, made on the first call around the source given then.
     */
    public static ChallengeRepository getInstance(ChallengeDataSource dataSource) {
        // Copies the volatile field into a local, so the usual path after creation does a single
        // volatile read.
        ChallengeRepository repository = instance;
        // Once an instance exists, the dataSource passed on later calls is ignored.
        if (repository == null) {
            synchronized (ChallengeRepository.class) {
                // Re-checks under the lock, because another thread may have created the instance
                // between the first check and taking the lock.
                repository = instance;
                if (repository == null) {
                    repository = new ChallengeRepository(dataSource);
                    instance = repository;
                }
            }
        }
        return repository;
    }
    public final ChallengeDataSource source;

    public ChallengeRepository(ChallengeDataSource challengeDataSource) {
        this.source = challengeDataSource;
    }

    @Override
    public Object getChallenge(ChallengeData challengeData, Continuation continuation) {
        return this.source.getChallenge(challengeData, continuation);
    }

    @Override
    public Object postChallenge(ChallengeData challengeData, Continuation continuation) {
        return this.source.postChallenge(challengeData, continuation);
    }
}
