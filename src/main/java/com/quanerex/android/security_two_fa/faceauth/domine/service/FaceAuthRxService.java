package com.quanerex.android.security_two_fa.faceauth.domine.service;

import com.quanerex.android.security_two_fa.faceauth.domine.data.model.FACreateRequestBody;
import com.quanerex.android.security_two_fa.faceauth.domine.data.model.FACreateResponse;
import com.quanerex.android.security_two_fa.faceauth.domine.data.model.FAValidationRequestBody;
import com.quanerex.android.security_two_fa.faceauth.domine.data.model.FAValidationResponse;

import io.reactivex.Observable;

import retrofit2.http.i;
import retrofit2.http.o;

/**
 * Observable counterpart of FaceAuthCoroutineService, with the same "transaction" and "validation"
 * endpoints, token and body. Each response is emitted by the returned Observable.
 */
public interface FaceAuthRxService {

    @o("transaction")
    Observable<FACreateResponse> createTransaction(@i("X-Attestation-Token") String attestationToken, @retrofit2.http.a FACreateRequestBody requestBody);

    @o("validation")
    Observable<FAValidationResponse> validateTransaction(@i("X-Attestation-Token") String attestationToken, @retrofit2.http.a FAValidationRequestBody requestBody);
}
