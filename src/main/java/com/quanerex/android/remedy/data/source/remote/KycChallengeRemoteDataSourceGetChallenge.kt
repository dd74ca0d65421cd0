/*
 * Fetches the challenges for a KYC initiative by passing the initiative and queries held in the
 * challenge data to the service.
 */
package com.quanerex.android.remedy.data.source.remote

import com.quanerex.android.remedy.dtos.ChallengeData
import com.quanerex.android.remedy.dtos.responses.ChallengeResponse

suspend fun KycChallengeRemoteDataSource.getChallenge(challengeData: ChallengeData): ChallengeResponse =
    service.getChallenges(
        challengeData.kycData.initiative,
        challengeData.kycData.queries
    )
