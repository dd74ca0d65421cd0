package com.quanerex.android.security.security_ui;

import android.app.Activity;
import com.quanerex.android.remote.configuration.keepnite.FeatureFlags;
import com.quanerex.android.security.native_reauth.ReauthProvider;
import com.quanerex.android.security.security_preferences.api.FaceStatusRepository;
import com.quanerex.android.security.security_ui.data.remote.RemoteConfig;
import com.quanerex.android.security.security_ui.provider.ScreenLockInformationProvider;
import com.quanerex.android.security.security_ui.track.SecurityUiTracker;

import java.util.Objects;

/**
 * The reauth shield's flow (the reauth-shield role of the merged android.support.v4.media.l,
 * which stays out): the reauth of the shield's operation, and its end.
 */
public class ReauthShieldPresenter {
    public final ReauthShieldActivity activity;
    public final ScreenLockInformationProvider provider;
    public final SecurityUiTracker tracker;
    public final OperationPreferences operationPreferences;
    public final ReauthProvider reauthProvider;
    public final String operationId;
    public final RemoteConfig remoteConfig;
    public final FaceStatusRepository faceStatusRepository;

    public ReauthShieldPresenter(ReauthShieldActivity activity, ScreenLockInformationProvider provider, SecurityUiTracker tracker, OperationPreferences operationPreferences, ReauthProvider reauthProvider, String operationId, RemoteConfig remoteConfig, FaceStatusRepository faceStatusRepository) {
        this.activity = activity;
        this.provider = provider;
        this.tracker = tracker;
        this.operationPreferences = operationPreferences;
        this.reauthProvider = reauthProvider;
        this.operationId = operationId;
        this.remoteConfig = remoteConfig;
        this.faceStatusRepository = faceStatusRepository;
    }

    /** The reauth succeeded. */
    public void a() {
        b();
    }

    /**
     * Clears the anomaly and the pending operation id and records success. It then sets result -1
     * (RESULT_OK) and closes the activity, so the event is sent before finish.
     */
    public final void b() {
        provider.clearAnomaly(activity);
        operationPreferences.reset();
        c("success");
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    public final void c(String result) {
        Objects.requireNonNull(remoteConfig);
        tracker.x(provider, operationId, result, FeatureFlags.isFlagEnabled("security_preferences_validate_reauth_no_face_on_login", true)).send();
    }
}
