/*
 * Sends the create-transaction call on the repository's dispatcher, passing the attestation token
 * and body and running it through utils.execute; apiSource.delegate must be a FaceAuthNetworking.
 */
package com.quanerex.android.security_two_fa.faceauth.domine.repository

import com.quanerex.android.security_two_fa.faceauth.domine.data.model.FACreateRequest
import com.quanerex.android.security_two_fa.faceauth.networking.FaceAuthNetworking
import kotlinx.coroutines.withContext

internal suspend fun FaceAuthRepository.create(request: FACreateRequest) = withContext(dispatcher) {
    utils.execute {
        (apiSource.delegate as FaceAuthNetworking).service.value.createTransaction(request.attestationToken, request.body)
    }
}
