/*
 * Specialises the reauthentication shield so that, when a feature flag allows it, the check starts
 * from the stored user's reauth status instead of the inherited path. The user id is read once at
 * construction and reused by a(). When the flag is on, a() shows the content layout and asks the
 * validation presenter to check reauth status; when it is off, a() falls through to b().
 */
package com.quanerex.android.security.security_ui.securityblocker;

import android.view.View;

import com.quanerex.android.andesui.databinding.CheckStepSpinnerBinding;
import com.quanerex.android.authentication.SessionManager2;
import com.quanerex.android.remote.configuration.keepnite.FeatureFlags;
import com.quanerex.android.security.security_preferences.api.FaceStatusRepository;
import com.quanerex.android.security.security_preferences.api.ReauthValidationPresenter;
import com.quanerex.android.security.security_ui.OperationPreferences;
import com.quanerex.android.security.native_reauth.ReauthProvider;
import com.quanerex.android.security.security_ui.ReauthShieldActivity;
import com.quanerex.android.security.security_ui.ReauthShieldPresenter;
import com.quanerex.android.security.security_ui.data.remote.RemoteConfig;
import com.quanerex.android.security.security_ui.provider.ScreenLockInformationProvider;
import com.quanerex.android.security.security_ui.track.SecurityUiTracker;

public final class ReauthBlocker extends ReauthShieldPresenter {

    /**
     * Despite its name, this is the validation presenter, separate from the FaceStatusRepository
     * handed to the superclass.
     */
    public final ReauthValidationPresenter faceStatusRepo;

    public String userId;

    public ReauthBlocker(ReauthShieldActivity activity,
        ScreenLockInformationProvider screenLockInformationProvider,
        SecurityUiTracker tracker, OperationPreferences securityUi,
        ReauthProvider siteInfo, String source, RemoteConfig remoteConfig,
        FaceStatusRepository faceStatusRepository,
        ReauthValidationPresenter faceStatusRepo) {

        super(activity, screenLockInformationProvider, tracker, securityUi, siteInfo, source,
            remoteConfig, faceStatusRepository);

        this.faceStatusRepo = faceStatusRepo;
        // Read only once here, so a() uses the id that was present when the blocker was built.
        userId = SessionManager2.getUserId();

    }

    @Override
    public final void a() {

        // The flag call passes true as its second argument.
        if (FeatureFlags.isFlagEnabled("security_preferences_validate_reauth_no_face_on_login", true)) {

            // With the flag on but a null or empty user id, a() does nothing at all: no layout
            // change and no fallback to b().
            if (userId != null && !userId.isEmpty()) {
                activity.binding.content
                        .getConstraintLayout().setVisibility(View.VISIBLE);

                // The layout is made visible before the status check is requested.
                faceStatusRepo.checkReauthStatus(userId);
            }
        } else {
            b();
        }
    }
}
