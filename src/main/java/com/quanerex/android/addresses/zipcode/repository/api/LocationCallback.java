package com.quanerex.android.addresses.zipcode.repository.api;

import androidx.lifecycle.MutableLiveData;

import com.quanerex.android.addresses.commons.models.Location;
import com.quanerex.android.addresses.commons.models.network.DataResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * The zip code lookup's role of the merged com.facebook.internal.n (kind 0, which stands nowhere):
 * posts the answer of ZipCodeApi.getLocation into the lookup's response, the found location as a
 * success and a refused or failed call as an error.
 */
public final class LocationCallback implements Callback<Location> {
    public final MutableLiveData<DataResponse> response;

    public LocationCallback(MutableLiveData<DataResponse> response) {
        this.response = response;
    }

    @Override
    public void onResponse(Call<Location> call, Response<Location> answer) {
        if (answer.isSuccessful() && answer.body() != null) {
            response.postValue(new DataResponse.Success<>(answer.body()));
        } else {
            response.postValue(new DataResponse.Error(new HttpException(answer)));
        }
    }

    @Override
    public void onFailure(Call<Location> call, Throwable error) {
        response.postValue(new DataResponse.Error(error));
    }
}
