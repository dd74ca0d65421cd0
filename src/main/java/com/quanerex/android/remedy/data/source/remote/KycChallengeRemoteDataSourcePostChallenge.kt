/*
 * Creates one challenge by sending the initiative and queries from the KYC data together with the
 * single challenge body of the challenge data.
 */
package com.quanerex.android.remedy.data.source.remote

import com.quanerex.android.remedy.dtos.ChallengeData
import com.quanerex.android.remedy.dtos.responses.ChallengeResponse

suspend fun KycChallengeRemoteDataSource.postChallenge(challengeData: ChallengeData): ChallengeResponse =
    service.createChallenge(
        challengeData.kycData.initiative,
        challengeData.kycData.queries,
        challengeData.challengeBody
    )
