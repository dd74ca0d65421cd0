/*
 * Sends a face-auth create request. The caller's body is paired with an attestation signature from
 * SafetynetService and passed to FaceAuthRepository.create, and the outcome is wrapped as a
 * SuccessResult or an ErrorResult.
 */
package com.quanerex.android.security_two_fa.faceauth.domine.usecases

import android.app.Application
import com.quanerex.android.security.attestation.SafetynetService
import com.quanerex.android.security_two_fa.faceauth.domine.data.model.FACreateRequest
import com.quanerex.android.security_two_fa.faceauth.domine.data.model.FACreateRequestBody
import com.quanerex.android.security_two_fa.faceauth.domine.repository.FaceAuthRepository
import com.quanerex.android.security_two_fa.faceauth.domine.repository.create
import com.quanerex.android.security_two_fa.faceauth.domine.results.ErrorResult
import com.quanerex.android.security_two_fa.faceauth.domine.results.FaceAuthResult
import com.quanerex.android.security_two_fa.faceauth.domine.results.SuccessResult
import com.quanerex.android.security_two_fa.faceauth.domine.source.FaceAuthApiSource
import com.quanerex.android.security_two_fa.faceauth.networking.FaceAuthNetworking

internal class CreateUseCase {

    private val safetynetService: SafetynetService = SafetynetService.getInstance()
    /**
     * Each use-case instance builds its own repository, API source and networking object.
     */
    private val repository: FaceAuthRepository = FaceAuthRepository(FaceAuthApiSource(FaceAuthNetworking()))

    suspend operator fun invoke(application: Application, body: FACreateRequestBody): FaceAuthResult {

        // This runs before the try block, so a failure here reaches the caller instead of becoming
        // an ErrorResult.
        val signature = safetynetService.retrieveAttestationSignature(application)
        val request = FACreateRequest(signature, body)
        return try {
            // A null response is reported as an ErrorResult with a fixed message, not as a
            // success.
            repository.create(request)?.let {
                SuccessResult(it)
            } ?: ErrorResult(Exception("Response is null"))
        } catch (ex: Exception) {
            ErrorResult(ex)
        }
    }
}
