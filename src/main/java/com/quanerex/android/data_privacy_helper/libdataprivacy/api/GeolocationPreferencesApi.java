/*
 * Retrofit service for reading and saving a user's geolocation preferences. Each method takes a
 * Kotlin Continuation as its last parameter, which makes it a suspend function. Its Object return
 * is either the Response or the coroutine suspension marker.
 */
package com.quanerex.android.data_privacy_helper.libdataprivacy.api;

import com.quanerex.android.authentication.annotation.RuntimeMarker;
import com.quanerex.android.data_privacy_helper.libdataprivacy.models.GeolocationData;
import com.quanerex.android.data_privacy_helper.libdataprivacy.models.SaveGeoLocationsPreferencesRequest;

import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.GET;
import retrofit2.http.PUT;

public interface GeolocationPreferencesApi {
    /**
     * Fills {userId} in the path, adds site_id and platform_id as query parameters and sends the
     * x-mobile-os header. Retrofit leaves out a query parameter whose value is null.
     */
    @RuntimeMarker
    @Headers({"x-mobile-os: android"})
    @GET("v2/preferences/geolocations/users/{userId}")
    Object getGeolocationPreferences(@Path("userId") Long userId, @Query("site_id") String siteId,
            @Query("platform_id") String platformId, Continuation<? super Response<GeolocationData>> continuation);

    /**
     * Sends the request object as the body. This path has no v2 prefix and the request adds no
     * extra header.
     */
    @RuntimeMarker
    @PUT("preferences/geolocations/users/{userId}")
    Object saveGeolocationPreferences(@Path("userId") Long userId, @Body SaveGeoLocationsPreferencesRequest saveGeoLocationsPreferencesRequest, Continuation<? super Response<Object>> continuation);

}
