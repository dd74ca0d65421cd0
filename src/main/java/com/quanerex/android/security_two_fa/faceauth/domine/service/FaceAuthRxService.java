/*
 * Declares the same two face authentication endpoints as the coroutine service, in RxJava form, so
 * each call returns an Observable that performs the request.
 */
package com.quanerex.android.security_two_fa.faceauth.domine.service;

import com.quanerex.android.security_two_fa.faceauth.domine.data.model.FACreateRequestBody;
import com.quanerex.android.security_two_fa.faceauth.domine.data.model.FACreateResponse;
import com.quanerex.android.security_two_fa.faceauth.domine.data.model.FAValidationRequestBody;
import com.quanerex.android.security_two_fa.faceauth.domine.data.model.FAValidationResponse;

import io.reactivex.Observable;

import retrofit2.http.Header;
import retrofit2.http.POST;

public interface FaceAuthRxService {

    /**
     * Relative path and header match the coroutine service, so both interfaces reach the same
     * endpoint.
     */
    @POST("transaction")
    Observable<FACreateResponse> createTransaction(@Header("X-Attestation-Token") String attestationToken, @retrofit2.http.Body FACreateRequestBody requestBody);

    /**
     * Emits the validation response, or an error, through the returned Observable.
     */
    @POST("validation")
    Observable<FAValidationResponse> validateTransaction(@Header("X-Attestation-Token") String attestationToken, @retrofit2.http.Body FAValidationRequestBody requestBody);
}
