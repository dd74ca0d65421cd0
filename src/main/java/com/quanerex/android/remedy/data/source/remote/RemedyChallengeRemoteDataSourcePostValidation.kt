/*
 * Validates a challenge by sending only the challenge body, so the validation identifier that the
 * Ou variant uses is not passed.
 */
package com.quanerex.android.remedy.data.source.remote

import com.quanerex.android.remedy.dtos.Validation
import com.quanerex.android.remedy.dtos.responses.ValidationResponse

internal suspend fun RemedyChallengeRemoteDataSource.postValidationBody(validation: Validation): ValidationResponse =
    service.postChallengeValidation(validation.challengeBody)
