/*
 * Fetches a challenge from the data source's service using only kycData's initiative, so kycData's
 * queries are not sent.
 */
package com.quanerex.android.remedy.data.source.remote

import com.quanerex.android.remedy.dtos.ChallengeData
import com.quanerex.android.remedy.dtos.responses.ChallengeResponse

internal suspend fun RemedyChallengeRemoteDataSource.getChallengeBody(challengeData: ChallengeData): ChallengeResponse =
    service.getChallenge(challengeData.kycData.initiative)
