package com.quanerex.android.remedy.data.repositories;

import com.quanerex.android.registration.core.model.mapping.steps.MappingStepsCompanion;
import com.quanerex.android.remedy.data.source.ChallengeDataSource;
import com.quanerex.android.remedy.dtos.ChallengeData;

import kotlin.coroutines.Continuation;

/**
 * Forwards both calls unchanged to the wrapped source, so failure handling belongs to the source.
 */
public final class ChallengeRepository implements ChallengeDataSource {
    /**
     * volatile, so a value written by one thread is seen by others.
     */
    public static volatile ChallengeRepository instance;
    public static final MappingStepsCompanion companion = new MappingStepsCompanion(null, 28);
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
