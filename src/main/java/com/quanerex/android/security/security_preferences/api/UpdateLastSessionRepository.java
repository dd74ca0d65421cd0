/*
 * Tells the API that the user has just authenticated and reports the outcome to a ReauthCallback.
 * A request is sent only when a network is available. When a RemoteConfig is held, it is also sent
 * only while the security_preferences_update_last_session flag is on. In both skip cases no
 * callback runs.
 */
package com.quanerex.android.security.security_preferences.api;

import android.content.Context;

import com.quanerex.android.remote.configuration.keepnite.FeatureFlags;
import com.quanerex.android.restclient.adapter.bus.annotation.Subscribe;
import com.quanerex.android.restclient.adapter.bus.entity.RequestException;
import com.quanerex.android.security.security_preferences.data.remote.RemoteConfig;

import java.util.Objects;

import retrofit2.Response;

public class UpdateLastSessionRepository extends SecurityPreferencesRequester {
    public ReauthCallback sessionTracker;
    public RemoteConfig remoteConfig;

    public UpdateLastSessionRepository(ReauthCallback reauthCallback, RemoteConfig remoteConfig2) {
        this.sessionTracker = reauthCallback;
        this.remoteConfig = remoteConfig2;
    }

    @Subscribe(identifier = 2)
    public void onUpdateSessionTimeFailure(RequestException requestException) {
        unregisterFromBus();
        this.sessionTracker.onFailure();
    }

    @Subscribe(identifier = 2)
    public void onUpdateSessionTimeSuccess(Response<Void> result) {
        unregisterFromBus();
        // Any unsuccessful HTTP code is reported as a failure, the same as a request error.
        if (result.isSuccessful()) {
            this.sessionTracker.onSuccess();
        } else {
            this.sessionTracker.onFailure();
        }
    }

    public void updateSessionTime(Context context) {
        if (isNetworkAvailable(context)) {
            RemoteConfig remoteConfig2 = this.remoteConfig;
            // A null RemoteConfig skips the flag check, so the request is sent. The flag itself
            // defaults to true.
            if (remoteConfig2 != null) {
                Objects.requireNonNull(remoteConfig2);
                if (!FeatureFlags.isFlagEnabled("security_preferences_update_last_session", true)) {
                    return;
                }
            }
            registerOnBus();
            this.api.sendLastAuthentications();
        }
    }
}
