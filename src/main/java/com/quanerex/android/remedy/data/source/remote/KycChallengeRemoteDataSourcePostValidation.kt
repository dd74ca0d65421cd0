/*
 * Validates a challenge; the body's own id is sent as a separate argument beside the validation
 * identifier and also inside the body itself.
 */
package com.quanerex.android.remedy.data.source.remote

import com.quanerex.android.remedy.dtos.Validation
import com.quanerex.android.remedy.dtos.responses.ValidationResponse

suspend fun KycChallengeRemoteDataSource.postValidation(validation: Validation): ValidationResponse =
    service.validateChallenge(
        validation.identifier,
        validation.challengeBody.id,
        validation.challengeBody
    )
