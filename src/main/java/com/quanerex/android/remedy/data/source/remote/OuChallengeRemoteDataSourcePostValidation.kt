/*
 * Validates a challenge through the service from OuChallengeRemoteDataSource.getService, passing
 * the validation identifier, the challenge body's id and the whole challenge body.
 */
package com.quanerex.android.remedy.data.source.remote

import com.quanerex.android.remedy.dtos.Validation
import com.quanerex.android.remedy.dtos.responses.ValidationResponse

internal suspend fun OuChallengeRemoteDataSource.postValidationBody(validation: Validation): ValidationResponse =
    OuChallengeRemoteDataSource.getService(this).validateChallenge(validation.identifier, validation.challengeBody.id, validation.challengeBody)
