/*
 * Serves two mixed-use ask screens, with the scenario fixed at construction: 0 for the retry
 * screen, any other value for the screen without face check. completeFlow sends a tracking event
 * named for the scenario; handleAskAnswer turns a yes into an authorization or enrollment update
 * and the congrats screen, and a no into the recommendations screen with that same scenario name.
 */
package com.quanerex.android.security.security_ui.presentation.mixedUseAskRetry;

import com.quanerex.android.security.security_ui.track.SecurityUiTracker;
import com.quanerex.android.remedy.data.repositories.RemedyDataRepository;
import com.quanerex.android.security.security_preferences.track.EnrollmentType;
import com.quanerex.android.security.security_ui.OperationPreferences;
import com.quanerex.android.security.security_ui.data.remote.RemoteConfig;
import com.quanerex.android.security.security_ui.presentation.mixedUseAskWithoutFacetec.MixedUseAskWithoutFacetecActivity;
import com.quanerex.android.security.security_ui.provider.ScreenLockInformationProvider;
import com.quanerex.android.security.security_ui.securityblocker.BlockerModePresenter;
import com.quanerex.android.security.security_ui.securityblocker.SecurityBlockerMixedUseAskActivity;

public final class MixedUseAskRetryPresenter extends BlockerModePresenter {
    public final SecurityBlockerMixedUseAskActivity hostActivity;
    /**
     * Every value other than 0 takes the default branches, so 1 and any other number behave the
     * same.
     */
    public final int scenario;

    public MixedUseAskRetryPresenter(SecurityBlockerMixedUseAskActivity securityBlockerMixedUseAskActivity, ScreenLockInformationProvider screenLockInformationProvider, int i, String str, String str2, SecurityUiTracker tracker, OperationPreferences operationPreferences, RemedyDataRepository remedyDataRepository, RemoteConfig remoteConfig, int i2) {
        super(securityBlockerMixedUseAskActivity, screenLockInformationProvider, i, str, str2, tracker, operationPreferences, remedyDataRepository, remoteConfig);
        this.scenario = i2;
        this.hostActivity = securityBlockerMixedUseAskActivity;
    }

    @Override
    public final void completeFlow() {
        switch (this.scenario) {
            case 0:
                this.tracker.F(this.provider, "scenario_2_retry").send();
                return;
            default:
                this.tracker.F(this.provider, "scenario_4").send();
                return;
        }
    }

    /**
     * The host is cast to the activity class that matches the scenario; a host of the other class
     * would throw ClassCastException, so each activity must keep its own scenario value.
     */
    @Override
    public final void handleAskAnswer(boolean z) {
        switch (this.scenario) {
            case 0:
                if (z) {
                    this.provider.setAuthorized(true);
                    ((MixedUseAskRetryActivity) this.hostActivity).openCongrats();
                } else {
                    ((MixedUseAskRetryActivity) this.hostActivity).openRecommendations("scenario_2_retry");
                }
                return;
            default:
                // Unlike scenario 0, a yes records an enrollment of type
                // DISABLED_FALLBACK_WITHOUT_FACETEC_AUTHORIZATION instead of setting authorized.
                if (z) {
                    this.provider.updateEnrollment(true, EnrollmentType.DISABLED_FALLBACK_WITHOUT_FACETEC_AUTHORIZATION);
                    ((MixedUseAskWithoutFacetecActivity) this.hostActivity).openCongrats();
                } else {
                    ((MixedUseAskWithoutFacetecActivity) this.hostActivity).openRecommendations("scenario_4");
                }
                return;
        }
    }
}
