/*
 * Owns the repository, built once around a ZipCodeApi client, and the LiveData that the zip code
 * screen watches. ZipCodeLookupStrategy writes response and responseObserver for each lookup.
 * handleError turns a failed response into an error map and clears loading, and onCleared detaches
 * the last observer.
 */
package com.quanerex.android.addresses.zipcode.viewmodels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.quanerex.android.addresses.commons.models.Location;
import com.quanerex.android.addresses.commons.models.network.DataResponse;
import com.quanerex.android.addresses.zipcode.repository.api.ZipCodeApi;
import com.quanerex.android.restclient.RestClient;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import retrofit2.HttpException;

/**
 * Holds the state of the zip code lookup: loading flag, found location and error details.
 */
public final class ZipCodeViewModel extends ViewModel {

    /**
     * Null until the first zip code lookup; each later lookup replaces both this and the observer.
     */
    public LiveData response;
    public Observer responseObserver;
    public com.google.mlkit.common.internal.model.a repository;
    public final MutableLiveData<Boolean> loading;
    public final MutableLiveData<Location> location;
    public final MutableLiveData<Map<String, Object>> errorDetails;

    public ZipCodeViewModel() {
        super();
        String baseUrl = "https://api.example";
        ZipCodeApi api = (ZipCodeApi) RestClient.newBuilder(baseUrl).create(ZipCodeApi.class);

        repository = new com.google.mlkit.common.internal.model.a(api);

        loading = new MutableLiveData<>();
        location = new MutableLiveData<>();
        errorDetails = new MutableLiveData<>();
    }

    /**
     * Loading is cleared even when no throwable is attached, in which case errorDetails stays
     * unchanged.
     */
    public final void handleError(final DataResponse.Error error) {
        loading.setValue(false);
        final Throwable error1 = error.getError();
        if(error1 == null) return;

        // Only an HTTP failure fills message and status; e.g. a 404 gives status 404 and the HTTP
        // reason, while a network exception leaves both null and fills only error.
        final HttpException error2 = error1 instanceof HttpException ? (HttpException) error1 : null;
        Map<String, Object> response = MapsKt.mapOf(
                new Pair<String, Object>("message", error2 == null ? null : error2.message()),
                new Pair<String, Object>("status", error2 == null ? null : error2.code()),
                new Pair<String, Object>("error", error1.getMessage())
        );
        errorDetails.setValue(response);
    }

    @Override
    public final void onCleared() {
        // Without a stored observer there is nothing to detach; otherwise it is removed from the
        // last response, because observeForever is never released automatically.
        if(responseObserver == null) return;

        if(response != null) {
            LiveData response = this.response;
            Observer observer = this.responseObserver;
            response.removeObserver(observer);
        }
    }
}
