/*
 * Retrofit interface for the device-profile endpoint. Despite its name, postTrack sends a
 * MobileDeviceProfileSession as the body of a PUT to DEVICE_URI, with the section as a query
 * parameter.
 */
package com.quanerex.android.devices_sdk.devices.restclient;

import com.quanerex.android.authentication.annotation.RuntimeMarker;
import com.quanerex.android.devices_sdk.devices.MobileDeviceProfileSession;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.PUT;
import retrofit2.http.Query;

public interface DevicesRepository {

    String DEVICE_URI = "v1/devices/mobile_device_profiles";

    @RuntimeMarker
    @PUT(DEVICE_URI)
    Call<DevicesResponseDTO> postTrack(@Body MobileDeviceProfileSession packages, @Query("section") String section);
}
