package com.quanerex.android.remedy.data.source;

import com.quanerex.android.remedy.dtos.ChallengeData;

import kotlin.coroutines.Continuation;

/**
 * Suspending calls. The Object returned is either the result or the coroutine suspension marker.
 */
public interface ChallengeDataSource {
    Object getChallenge(ChallengeData challengeData, Continuation continuation);

    Object postChallenge(ChallengeData challengeData, Continuation continuation);
}
