/*
 * Creates several challenges at once, with the same initiative and queries as the single-challenge
 * call but sending the multiple-challenge body instead.
 */
package com.quanerex.android.remedy.data.source.remote

import com.quanerex.android.remedy.dtos.ChallengeData
import com.quanerex.android.remedy.dtos.responses.ChallengeResponse

suspend fun KycChallengeRemoteDataSource.postChallengeMultiple(challengeData: ChallengeData): ChallengeResponse =
    service.createChallenges(
        challengeData.kycData.initiative,
        challengeData.kycData.queries,
        challengeData.challengeMultipleBody
    )
