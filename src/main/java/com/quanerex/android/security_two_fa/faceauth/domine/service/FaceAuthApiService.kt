package com.quanerex.android.security_two_fa.faceauth.domine.service

import com.quanerex.android.security_two_fa.faceauth.domine.data.model.FACreateRequestBody
import com.quanerex.android.security_two_fa.faceauth.domine.data.model.FACreateResponse
import com.quanerex.android.security_two_fa.faceauth.domine.data.model.FAValidationRequestBody
import com.quanerex.android.security_two_fa.faceauth.domine.data.model.FAValidationResponse
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * The face-auth server calls as the repository makes them (suspend), with the endpoints that
 * FaceAuthCoroutineService, their Java form, declares. The rest client builds this type.
 */
interface FaceAuthApiService {

    @POST("transaction")
    suspend fun createTransaction(@Header("X-Attestation-Token") attestationToken: String?, @Body requestBody: FACreateRequestBody): FACreateResponse

    @POST("validation")
    suspend fun validateTransaction(@Header("X-Attestation-Token") attestationToken: String?, @Body requestBody: FAValidationRequestBody): FAValidationResponse
}
