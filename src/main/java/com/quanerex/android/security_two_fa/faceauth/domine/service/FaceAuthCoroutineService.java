/*
 * Declares the face authentication endpoints in Kotlin coroutine form: each call carries an
 * attestation token header and a request body, and the response comes back through the trailing
 * Continuation rather than the Object return value.
 */
package com.quanerex.android.security_two_fa.faceauth.domine.service;

import com.quanerex.android.security_two_fa.faceauth.domine.data.model.FACreateRequestBody;
import com.quanerex.android.security_two_fa.faceauth.domine.data.model.FACreateResponse;
import com.quanerex.android.security_two_fa.faceauth.domine.data.model.FAValidationRequestBody;
import com.quanerex.android.security_two_fa.faceauth.domine.data.model.FAValidationResponse;

import kotlin.coroutines.Continuation;

import retrofit2.http.Header;
import retrofit2.http.POST;

public interface FaceAuthCoroutineService {

    /**
     * Posts the creation body to the relative path "transaction", with the token in the
     * X-Attestation-Token header.
     */
    @POST("transaction")
    Object createTransaction(@Header("X-Attestation-Token") String attestationToken, @retrofit2.http.Body FACreateRequestBody requestBody, Continuation<? super FACreateResponse> continuation);

    /**
     * Posts the validation body to "validation" with the same header; its response type differs
     * from creation's.
     */
    @POST("validation")
    Object validateTransaction(@Header("X-Attestation-Token") String attestationToken, @retrofit2.http.Body FAValidationRequestBody requestBody, Continuation<? super FAValidationResponse> continuation);
}
