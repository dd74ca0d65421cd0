/*
 * Sends a face-auth validation request the same way as the create path. The signature and body go
 * to FaceAuthRepository.validate, and its return value or thrown exception becomes a
 * FaceAuthResult.
 */
package com.quanerex.android.security_two_fa.faceauth.domine.usecases

import android.app.Application
import com.quanerex.android.security.attestation.SafetynetService
import com.quanerex.android.security_two_fa.faceauth.domine.data.model.FAValidationRequest
import com.quanerex.android.security_two_fa.faceauth.domine.data.model.FAValidationRequestBody
import com.quanerex.android.security_two_fa.faceauth.domine.repository.FaceAuthRepository
import com.quanerex.android.security_two_fa.faceauth.domine.repository.validate
import com.quanerex.android.security_two_fa.faceauth.domine.results.ErrorResult
import com.quanerex.android.security_two_fa.faceauth.domine.results.FaceAuthResult
import com.quanerex.android.security_two_fa.faceauth.domine.results.SuccessResult
import com.quanerex.android.security_two_fa.faceauth.domine.source.FaceAuthApiSource
import com.quanerex.android.security_two_fa.faceauth.networking.FaceAuthNetworking

internal class ValidationUseCase {

    private val safetynetService: SafetynetService = SafetynetService.getInstance()
    private val repository: FaceAuthRepository = FaceAuthRepository(FaceAuthApiSource(FaceAuthNetworking()))

    suspend operator fun invoke(application: Application, body: FAValidationRequestBody): FaceAuthResult {

        // This is called outside the try, so exceptions from signature retrieval propagate to the
        // caller.
        val signature = safetynetService.retrieveAttestationSignature(application)
        val request = FAValidationRequest(signature, body)
        return try {
            // Unlike create, there is no null check here: whatever validate returns is wrapped as
            // a success.
            SuccessResult(repository.validate(request))
        } catch (ex: Exception) {
            // Any Exception from the repository is returned as an ErrorResult rather than thrown.
            ErrorResult(ex)
        }
    }
}
