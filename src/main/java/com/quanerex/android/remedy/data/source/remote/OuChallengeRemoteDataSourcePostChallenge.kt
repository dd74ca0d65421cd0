/*
 * Posts an onboarding challenge through the service from OuChallengeRemoteDataSource.getService,
 * sending kycData's queries and the value of the challenge body.
 */
package com.quanerex.android.remedy.data.source.remote

import com.quanerex.android.remedy.dtos.ChallengeData
import com.quanerex.android.remedy.dtos.responses.ChallengeResponse

/**
 * challengeBody must be set before this call, because a null one throws NullPointerException
 * before any request is made.
 */
internal suspend fun OuChallengeRemoteDataSource.postChallengeBody(challengeData: ChallengeData): ChallengeResponse =
    OuChallengeRemoteDataSource.getService(this).postOnboardingChallenge(challengeData.kycData.queries, challengeData.challengeBody!!.value)
