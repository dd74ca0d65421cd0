/*
 * Retrofit service that sends a GET to the full URL given per call and returns a TargetURLResponse
 * through a continuation.
 */
package com.quanerex.android.mlwebkit.deeplinks.api;

import com.quanerex.android.mlwebkit.deeplinks.model.TargetURLResponse;

import kotlin.coroutines.Continuation;

import retrofit2.http.GET;
import retrofit2.http.Url;

public interface DeeplinksApi {
    @GET
    Object fetchTargetUrl(@Url String url, Continuation<? super TargetURLResponse> continuation);
}
