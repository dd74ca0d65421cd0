package com.quanerex.android.remedies.remote;

import com.quanerex.android.authentication.annotation.RuntimeMarker;
import com.quanerex.android.remedies.models.APIResult;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.f;
import retrofit2.http.j;
import retrofit2.http.l;
import retrofit2.http.o;
import retrofit2.http.p;
import retrofit2.http.q;
import retrofit2.http.r;
import retrofit2.http.s;
import retrofit2.http.t;
import retrofit2.http.u;

/**
 * Each method takes its request headers as a map from the caller. All calls but
 * uploadDocumentation return a Call, which ApiCallback can handle; uploadDocumentation returns an
 * Observable instead. A path placeholder name must equal the string in its parameter annotation.
 * For example, getDocumentConfiguration fills {challengeVanillaDocumentId} from a parameter named
 * puuid.
 */
public interface RemediesApi {

    /**
     * startValidation sends nothing but the headers.
     */
    @RuntimeMarker
    @o("/auth/identity/start_validation")
    Call<APIResult> startValidation(@j Map<String, String> headers);

    /**
     * Liveness call
     */
    @RuntimeMarker
    @o("/auth/identity/liveness_detection")
    Call<APIResult> startLivenessDetection(@retrofit2.http.a Map<String, Object> payload, @j Map<String, String> headers);

    /**
     * Gets the current validation step
     */
    @RuntimeMarker
    @f("/auth/identity/step")
    Call<APIResult> getStep(@u Map<String, String> queryString, @j Map<String, String> headers);

    /**
     * Skips a step
     *
     * @param identityId the identity identificator
     */
    @RuntimeMarker
    @o("/auth/identity/{identityId}/skip_step")
    Call<APIResult> skipStep(@s("identityId") String identityId, @retrofit2.http.a Map<String, Object> payload, @j Map<String, String> headers);

    /**
     * Upload documentation
     *
     * @param identityId the identity identificator
     */
    @RuntimeMarker
    @l
    @o("auth/identity/{identityId}/documentation/{docType}")
    Observable<APIResult> uploadDocumentation(@s("identityId") String identityId, @s("docType") String docType, @t("flow") String flow, @q MultipartBody.Part picture, @r Map<String, RequestBody> body, @r Map<String, RequestBody> extra_challenges, @j Map<String, String> headers);

    /**
     * Polls the request given the requestId and identityId
     */
    @RuntimeMarker
    @f("auth/identity/{identityId}/poll_request/{requestId}")
    Call<APIResult> pollRequest(@s("identityId") String identityId, @s("requestId") String requestId, @j Map<String, String> headers);

    /**
     * Updates the id documentation
     */
    @RuntimeMarker
    @p("/auth/identity/{identityId}/documentation/id")
    Call<APIResult> patchDocumentation(@s("identityId") String identityId, @retrofit2.http.a Map<String, Object> body, @j Map<String, String> headers);

    /**
     * Fetches the document configuration.
     */
    @RuntimeMarker
    @f("/auth/identity/challenge_vanilla/document_configuration/{challengeVanillaDocumentId}")
    Call<APIResult> getDocumentConfiguration(@s("challengeVanillaDocumentId") String puuid, @j Map<String, String> headers);
}
