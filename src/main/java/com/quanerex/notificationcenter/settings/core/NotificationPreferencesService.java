/*
 * Retrofit endpoints for reading and writing notification preferences at one path. The {deviceId}
 * segment is filled from the first argument, and the site goes in the site_id query parameter;
 * each call returns a Single that emits one response.
 */
package com.quanerex.notificationcenter.settings.core;

import com.google.gson.JsonObject;
import com.quanerex.android.authentication.annotation.RuntimeMarker;
import com.quanerex.notificationcenter.settings.model.Preferences;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface NotificationPreferencesService {

    String API_PREFERENCES = "/users/me/notification_preferences/{deviceId}";

    @RuntimeMarker
    @PUT(API_PREFERENCES)
    Single<JsonObject> updatePreferences(@Path("deviceId") String userId, @Query("site_id") String siteId, @retrofit2.http.Body String preferenceItem);

    @RuntimeMarker
    @GET(API_PREFERENCES)
    Single<Preferences> get(@Path("deviceId") String userId, @Query("site_id") String str_siteId);
}
