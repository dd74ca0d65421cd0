/*
 * Retrofit endpoints for the flow service. Each call takes its full URL at call time, sends scope
 * as a query parameter and sends the module version in the X-Module-Version header. Both calls
 * return the parsed response body directly instead of a call wrapper.
 */
package com.tortadex.android.fluxclient.networking;

import com.tortadex.android.fluxclient.entities.FluxBodyCreateSessionRequest;
import com.tortadex.android.fluxclient.entities.FluxBodyRequest;
import com.tortadex.android.fluxclient.entities.FluxBodyResponse;
import com.quanerex.android.restclient.adapter.bus.annotation.BodyOnly;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface FluxApi {
    /**
     * Sends a step submission with PUT; createSession below posts the session-creation body with
     * POST.
     */
    @BodyOnly
    @PUT
    FluxBodyResponse submitStep(@Url String url, @Body FluxBodyRequest fluxBodyRequest, @Query("scope") String scope, @Header("X-Module-Version") String moduleVersion);

    @BodyOnly
    @POST
    FluxBodyResponse createSession(@Url String url, @Body FluxBodyCreateSessionRequest fluxBodyCreateSessionRequest, @Query("scope") String scope, @Header("X-Module-Version") String moduleVersion);
}
