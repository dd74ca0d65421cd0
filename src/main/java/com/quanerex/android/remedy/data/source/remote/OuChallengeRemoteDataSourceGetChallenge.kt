/*
 * Gets the onboarding flow as a ChallengeResponse from the service that
 * OuChallengeRemoteDataSource.getService returns for this instance, sending kycData's initiative
 * and queries.
 */
package com.quanerex.android.remedy.data.source.remote

import com.quanerex.android.remedy.dtos.ChallengeData
import com.quanerex.android.remedy.dtos.responses.ChallengeResponse

internal suspend fun OuChallengeRemoteDataSource.getChallengeBody(challengeData: ChallengeData): ChallengeResponse =
    OuChallengeRemoteDataSource.getService(this).getOnboardingFlow(challengeData.kycData.initiative, challengeData.kycData.queries)
