package com.quanerex.android.security_two_fa.faceauth.domine.service;

import com.quanerex.android.security_two_fa.faceauth.domine.data.model.FACreateRequestBody;
import com.quanerex.android.security_two_fa.faceauth.domine.data.model.FACreateResponse;
import com.quanerex.android.security_two_fa.faceauth.domine.data.model.FAValidationRequestBody;
import com.quanerex.android.security_two_fa.faceauth.domine.data.model.FAValidationResponse;

import kotlin.coroutines.Continuation;

import retrofit2.http.i;
import retrofit2.http.o;

/**
 * Suspend-style counterpart of FaceAuthRxService. Each call passes the attestation token under the
 * "X-Attestation-Token" name and a request body, and the response arrives through the
 * continuation.
 */
public interface FaceAuthCoroutineService {

    @o("transaction")
    Object createTransaction(@i("X-Attestation-Token") String attestationToken, @retrofit2.http.a FACreateRequestBody requestBody, Continuation<? super FACreateResponse> continuation);

    @o("validation")
    Object validateTransaction(@i("X-Attestation-Token") String attestationToken, @retrofit2.http.a FAValidationRequestBody requestBody, Continuation<? super FAValidationResponse> continuation);
}
