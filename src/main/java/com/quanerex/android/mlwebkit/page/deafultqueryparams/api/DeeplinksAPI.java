/*
 * Declares one Retrofit GET endpoint that loads a list of deeplink data for a given environment,
 * platform and site. It is written as a Kotlin suspend call.
 */
package com.quanerex.android.mlwebkit.page.deafultqueryparams.api;

import com.quanerex.android.mlwebkit.page.deafultqueryparams.model.DeeplinksData;

import java.util.List;

import kotlin.coroutines.Continuation;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface DeeplinksAPI {
    /**
     * Both platformId and siteId fill a single file name joined by a hyphen. For example,
     * environment "prod", platform "A" and site "B" give deeplinks/prod/v1/A-B.json.
     */
    @GET("deeplinks/{environment}/v1/{platformId}-{siteId}.json")
    Object getDeeplinks(@Path("environment") String environment, @Path("platformId") String platformId, @Path("siteId") String siteId, Continuation<? super List<DeeplinksData>> continuation);
}
