package com.tortadex.driver.api;

import com.tortadex.driver.model.FlowDTO;
import com.tortadex.driver.model.FlowSyncDTO;
import com.tortadex.driver.model.notifcation.NearNotification;
import com.quanerex.android.restclient.adapter.bus.annotation.Identifier;
import com.quanerex.android.restclient.adapter.bus.entity.PendingRequest;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

/**
 * Service in charge of retrieve the Workflow steps
 */
public interface DriverFlowAPI
{

    /**
     * @param lang  Language of the device.
     * @param scope Scope to use for calls.
     * @return The {@link FlowDTO} with the basic information to start the Workflow.
     */
    @GET("logistics/driver/mobile")
    @Identifier(identifier = 1)
    PendingRequest<FlowDTO> get(@Header(value = "accept-language") final String lang,
            @Query("scope") final String scope);

    /**
     * @param currentFlow The current step information and other data to continue the flow.
     * @param locationGMC value sent in the Zone-Id header
     * @param scope       Scope to use for calls.
     * @return The {@link FlowDTO} with the information that every step needs to continue.
     */
    @POST("logistics/driver/mobile")
    @Identifier(identifier = 2)
    PendingRequest<FlowDTO> post(@Body final FlowSyncDTO currentFlow,
            @Header("Zone-Id") final String locationGMC, @Query("scope") final String scope);
    /**
     * Same path, body and headers as post, but sent as PUT and with the identifier used by get.
     */
    @PUT("logistics/driver/mobile")
    @Identifier(identifier = 1)
    PendingRequest<FlowDTO> put(@Body final FlowSyncDTO currentFlow,
            @Header("Zone-Id") final String locationGMC, @Query("scope") final String scope);

    /**
     * Sends neither a language nor a Zone-Id header, unlike the other calls.
     */
    @POST("logistics/driver/mobile/near")
    @Identifier(identifier = 3)
    PendingRequest<FlowDTO> notifyUserIsNear(@Body final NearNotification nearNotification,
            @Query("scope") final String scope);
}
