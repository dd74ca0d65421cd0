package com.quanerex.notificationcenter.settings.core;

import com.google.gson.i;
import com.quanerex.android.authentication.annotation.RuntimeMarker;
import com.quanerex.notificationcenter.settings.model.Preferences;

import io.reactivex.m;

import retrofit2.http.f;
import retrofit2.http.p;
import retrofit2.http.s;
import retrofit2.http.t;

public interface NotificationPreferencesService {

    /**
     * Both calls use this one template. In each call, the deviceId placeholder is filled from the
     * argument named userId.
     */
    String API_PREFERENCES = "/users/me/notification_preferences/{deviceId}";

    @RuntimeMarker
    @p(API_PREFERENCES)
    m<i> updatePreferences(@s("deviceId") String userId, @t("site_id") String siteId, @retrofit2.http.a String preferenceItem);

    @RuntimeMarker
    @f(API_PREFERENCES)
    m<Preferences> get(@s("deviceId") String userId, @t("site_id") String str_siteId);
}
