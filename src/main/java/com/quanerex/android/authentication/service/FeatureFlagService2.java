/*
 * Retrofit endpoint that fetches a feature flag, using the flag id as the whole relative path. The
 * Continuation parameter makes each method a Kotlin suspend call that resumes with the full HTTP
 * response.
 */
package com.quanerex.android.authentication.service;

import com.quanerex.android.authentication.data.model.FeatureFlagFeatureEnabledResponse;

import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;

public interface FeatureFlagService2 {

    /**
     * Same request as getFeatureFlag, but the given value is sent unchanged as the Authorization
     * header.
     */
    @GET("{flag_id}")
    Object getFeatureFlagWithAuthorization(@Path("flag_id") String flagId, @Header("Authorization") String authorization, Continuation<? super Response<FeatureFlagFeatureEnabledResponse>> continuation);

    @GET("{flag_id}")
    Object getFeatureFlag(@Path("flag_id") String flagId, Continuation<? super Response<FeatureFlagFeatureEnabledResponse>> continuation);
}
