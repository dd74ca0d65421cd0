/*
 * Sends the validate-transaction call on the repository's dispatcher and returns the service's
 * result directly, without the utils.execute wrapping that create uses; the delegate cast applies
 * here too.
 */
package com.quanerex.android.security_two_fa.faceauth.domine.repository

import com.quanerex.android.security_two_fa.faceauth.domine.data.model.FAValidationRequest
import com.quanerex.android.security_two_fa.faceauth.networking.FaceAuthNetworking
import kotlinx.coroutines.withContext

internal suspend fun FaceAuthRepository.validate(request: FAValidationRequest) =
    withContext(dispatcher) {
        (apiSource.delegate as FaceAuthNetworking).service.value.validateTransaction(
            request.attestationToken,
            request.body
        )
    }
