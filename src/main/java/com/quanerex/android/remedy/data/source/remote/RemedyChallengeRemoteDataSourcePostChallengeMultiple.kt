/*
 * Submits several challenge answers in one call, passing the initiative and challengeMultipleBody
 * to the service and returning its ChallengeResponse unchanged.
 */
package com.quanerex.android.remedy.data.source.remote

import com.quanerex.android.remedy.dtos.ChallengeData
import com.quanerex.android.remedy.dtos.responses.ChallengeResponse

internal suspend fun RemedyChallengeRemoteDataSource.postChallengeMultipleBody(
    challengeData: ChallengeData,
): ChallengeResponse =
    service.submitChallengeMultiple(challengeData.kycData.initiative, challengeData.challengeMultipleBody)
