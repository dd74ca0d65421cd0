/*
 * Declares a Retrofit interface with two Rx endpoints: a GET that sends the typed input and a
 * session id (under the query name "sessiontoken") and emits a PredictionsList, and a POST that
 * sends a PlaceDetail body and emits the untyped JsonObject response.
 */
package com.quanerex.android.remedy.unified_onboarding.challenges.store.data;

import com.google.gson.JsonObject;
import com.quanerex.android.authentication.annotation.RuntimeMarker;
import com.quanerex.android.remedy.unified_onboarding.dtos.PlaceDetail;
import com.quanerex.android.remedy.unified_onboarding.dtos.PredictionsList;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface PlacesService {

    @GET("onboarding-unificado/places/autocomplete")
    @RuntimeMarker
    Observable<PredictionsList> searchPlaces(@Query("input") String input, @Query("sessiontoken") String sessionId);

    @POST("onboarding-unificado/places/detail")
    @RuntimeMarker
    Observable<JsonObject> fetchPlaceDetail(@Body PlaceDetail placeRequest);
}
