/*
 * Sends device profiles asynchronously. The constructor builds a Retrofit service against BASE_URL
 * through RestClient, doPost enqueues the call, and this object receives the outcome as its own
 * callback. Neither responses nor failures produce anything a caller can observe.
 */
package com.quanerex.android.devices_sdk.devices.restclient;

import com.quanerex.android.devices_sdk.devices.MobileDeviceProfileSession;
import com.quanerex.android.restclient.RestClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DevicesRestClient implements Callback<DevicesResponseDTO> {

    public static final String TAG = "DevicesRestClient";

    public static final String BASE_URL = "https://api.devices.example/";

    private final DevicesRepository devicesRepository;

    public DevicesRestClient() {
        devicesRepository = RestClient.builder(BASE_URL).create(DevicesRepository.class);
    }

    public void doPost(final MobileDeviceProfileSession packages, final String section) {
        // A null profile is dropped without making a request.
        if (packages == null) {
            return;
        }
        devicesRepository.postTrack(packages, section).enqueue(this);
    }

    @Override
    public void onResponse(final Call<DevicesResponseDTO> call, final Response<DevicesResponseDTO> response) {
        try {
            // Any exception while reading an error response, such as a null error body, is
            // swallowed.
            if (!response.isSuccessful()) {
                // The formatted message is built but not used.
                String.format("error trying to post track: %s", response.errorBody().string());
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onFailure(final Call<DevicesResponseDTO> call, final Throwable throwable) {
    }
}
