/*
 * Submits a single challenge by passing the initiative and challengeBody as they are, with no null
 * check or unwrapping of the value.
 */
package com.quanerex.android.remedy.data.source.remote

import com.quanerex.android.remedy.dtos.ChallengeData
import com.quanerex.android.remedy.dtos.responses.ChallengeResponse

internal suspend fun RemedyChallengeRemoteDataSource.postChallengeBody(challengeData: ChallengeData): ChallengeResponse =
    service.submitChallenge(challengeData.kycData.initiative, challengeData.challengeBody)
