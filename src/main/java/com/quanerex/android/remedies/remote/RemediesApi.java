/*
 * Declares the Retrofit endpoints of the identity-validation backend: starting a validation,
 * reading and skipping steps, liveness detection, uploading and updating documentation, polling a
 * pending request and fetching a document configuration. Every method takes a @HeaderMap, so the
 * caller supplies the request headers on each call. All methods except uploadDocumentation return
 * a Call, and RemediesActionHelper enqueues each of those with an ApiCallback tagged by a request
 * id. uploadDocumentation instead returns an RxJava Observable and sends a multipart body.
 */
package com.quanerex.android.remedies.remote;

import com.quanerex.android.authentication.annotation.RuntimeMarker;
import com.quanerex.android.remedies.models.APIResult;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Paths that start with a slash resolve against the host of the base URL and drop any path the
 * base URL carries. The upload and poll paths have no leading slash, so they resolve relative to
 * the base URL. A change of base URL therefore affects the two groups differently.
 */
public interface RemediesApi {

    /**
     * Sends the POST with no body, only the caller's headers; RemediesActionHelper.startValidation
     * tags the answer with START_VALIDATION.
     */
    @RuntimeMarker
    @POST("/auth/identity/start_validation")
    Call<APIResult> startValidation(@HeaderMap Map<String, String> headers);

    /**
     * Liveness call
     */
    @RuntimeMarker
    @POST("/auth/identity/liveness_detection")
    Call<APIResult> startLivenessDetection(@retrofit2.http.Body Map<String, Object> payload, @HeaderMap Map<String, String> headers);

    /**
     * Gets the current validation step
     */
    @RuntimeMarker
    @GET("/auth/identity/step")
    Call<APIResult> getStep(@QueryMap Map<String, String> queryString, @HeaderMap Map<String, String> headers);

    /**
     * Skips a step
     *
     * @param identityId the identity identificator
     */
    @RuntimeMarker
    @POST("/auth/identity/{identityId}/skip_step")
    Call<APIResult> skipStep(@Path("identityId") String identityId, @retrofit2.http.Body Map<String, Object> payload, @HeaderMap Map<String, String> headers);

    /**
     * Upload documentation
     *
     * @param identityId the identity identificator
     */
    @RuntimeMarker
    @Multipart
    @POST("auth/identity/{identityId}/documentation/{docType}")
    Observable<APIResult> uploadDocumentation(@Path("identityId") String identityId, @Path("docType") String docType, @Query("flow") String flow, @Part MultipartBody.Part picture, @PartMap Map<String, RequestBody> body, @PartMap Map<String, RequestBody> extra_challenges, @HeaderMap Map<String, String> headers);

    /**
     * Polls the request given the requestId and identityId
     */
    @RuntimeMarker
    @GET("auth/identity/{identityId}/poll_request/{requestId}")
    Call<APIResult> pollRequest(@Path("identityId") String identityId, @Path("requestId") String requestId, @HeaderMap Map<String, String> headers);

    /**
     * Updates the id documentation
     */
    @RuntimeMarker
    @PUT("/auth/identity/{identityId}/documentation/id")
    Call<APIResult> patchDocumentation(@Path("identityId") String identityId, @retrofit2.http.Body Map<String, Object> body, @HeaderMap Map<String, String> headers);

    /**
     * Fetches the document configuration.
     */
    @RuntimeMarker
    @GET("/auth/identity/challenge_vanilla/document_configuration/{challengeVanillaDocumentId}")
    Call<APIResult> getDocumentConfiguration(@Path("challengeVanillaDocumentId") String puuid, @HeaderMap Map<String, String> headers);
}
