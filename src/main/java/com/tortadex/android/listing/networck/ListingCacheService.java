/*
 * Declares a Retrofit client for one per-site listing cache endpoint, which is written in two
 * ways: a POST that creates a session and a PUT that updates one. Both calls put the site into the
 * path, send scope as a query parameter and the module version in a header. Both return the
 * response body type directly and are marked @BodyOnly.
 */
package com.tortadex.android.listing.networck;

import com.tortadex.android.fluxclient.entities.FluxBodyCreateSessionRequest;
import com.tortadex.android.fluxclient.entities.FluxBodyRequest;
import com.tortadex.android.fluxclient.entities.FluxBodyResponse;
import com.quanerex.android.restclient.adapter.bus.annotation.BodyOnly;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ListingCacheService {

    /**
     * Creation sends the session-specific request body; the update below sends the more general
     * FluxBodyRequest to the same path.
     */
    @BodyOnly
    @POST("/shipping/{site}/stops/listing/mobile/cache")
    FluxBodyResponse createSession(
            @Path("site") String site,
            @Body FluxBodyCreateSessionRequest body,
            @Query("scope") String scope,
            @Header("X-Module-Version") String moduleVersion
    );

    @BodyOnly
    @PUT("/shipping/{site}/stops/listing/mobile/cache")
    FluxBodyResponse updateSession(
            @Path("site") String site,
            @Body FluxBodyRequest body,
            @Query("scope") String scope,
            @Header("X-Module-Version") String moduleVersion
    );
}
