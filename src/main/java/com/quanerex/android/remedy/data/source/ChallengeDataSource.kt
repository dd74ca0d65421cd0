package com.quanerex.android.remedy.data.source

import com.quanerex.android.remedy.data.Result2
import com.quanerex.android.remedy.dtos.ChallengeData

/**
 * Suspending calls. Each answers a Success or a Failure.
 */
interface ChallengeDataSource {
    suspend fun getChallenge(challengeData: ChallengeData): Result2

    suspend fun postChallenge(challengeData: ChallengeData): Result2
}
