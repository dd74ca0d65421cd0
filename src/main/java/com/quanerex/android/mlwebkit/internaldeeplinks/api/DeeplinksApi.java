/*
 * Retrofit service that fetches the deeplinks list as a suspending call, with the result arriving
 * through the Continuation.
 */
package com.quanerex.android.mlwebkit.internaldeeplinks.api;

import com.quanerex.android.mlwebkit.internaldeeplinks.model.DeeplinksData;

import java.util.List;

import kotlin.coroutines.Continuation;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface DeeplinksApi {

    /**
     * Values e, p and s request deeplinks/e/v1/p-s.json.
     */
    @GET("deeplinks/{environment}/v1/{platformId}-{siteId}.json")
    Object fetchDeeplinks(@Path("environment") String environment,
        @Path("platformId") String platformId,
        @Path("siteId") String siteId,
        Continuation<? super List<DeeplinksData>> continuation);
}
