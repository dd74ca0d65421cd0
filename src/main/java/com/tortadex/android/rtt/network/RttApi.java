/*
 * Declares the POST endpoints for device tracking: registering a device, starting and stopping
 * tracking for a device id, and sending batches of locations. Each method returns the body type
 * directly, a parsed model or a raw ResponseBody, rather than a wrapper.
 */
package com.tortadex.android.rtt.network;

import com.tortadex.android.rtt.network.model.location.LocationRequest;
import com.tortadex.android.rtt.network.model.location.LocationResponse;
import com.tortadex.android.rtt.network.model.registry.RegistryRequest;
import com.tortadex.android.rtt.network.model.registry.RegistryResponse;
import com.quanerex.android.authentication.annotation.RuntimeMarker;
import com.quanerex.android.restclient.adapter.bus.annotation.BodyOnly;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface RttApi {

    /**
     * Registration sends a RegistryRequest and gets back a RegistryResponse, whose only field is
     * the device id.
     */
    @RuntimeMarker
    @BodyOnly
    @POST("/shipping/rtt/devices") RegistryResponse registerDevice(@Body RegistryRequest request);

    /**
     * The deviceId argument fills the {device_id} path segment, and the reply comes back as an
     * unparsed ResponseBody.
     */
    @RuntimeMarker
    @BodyOnly
    @POST("/shipping/rtt/devices/{device_id}/start_tracking") ResponseBody startTracking(
        @Path("device_id") String deviceId);

    @RuntimeMarker
    @BodyOnly
    @POST("/shipping/rtt/devices/{device_id}/stop_tracking") ResponseBody stopTracking(
        @Path("device_id") String deviceId);

    /**
     * Sends a batch of stored location rows, tagged with a device id, to the normalized locations
     * path.
     */
    @RuntimeMarker
    @BodyOnly
    @POST("/shipping/rtt/adapters/normalized/locations") LocationResponse postLocations(@Body LocationRequest request);
}
