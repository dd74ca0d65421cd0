package com.quanerex.android.devices_sdk.devices.restclient;

import com.quanerex.android.authentication.annotation.RuntimeMarker;
import com.quanerex.android.devices_sdk.devices.MobileDeviceProfileSession;

import retrofit2.Call;
import retrofit2.http.a;
import retrofit2.http.p;
import retrofit2.http.t;

public interface DevicesRepository {

    String DEVICE_URI = "v1/devices/mobile_device_profiles";

    @RuntimeMarker
    @p(DEVICE_URI)
    Call<DevicesResponseDTO> postTrack(@a MobileDeviceProfileSession packages, @t("section") String section);
}
