/*
 * Builds analytics tracks for the pre-onboarding security blocker screen, tagging each with the
 * scenario "pre_onboarding" and the origin given at construction. The view and ok-tap tracks are
 * built by the inherited C helper. x builds its own finish track only for a "success" result and
 * hands every other result to the superclass.
 */
package com.quanerex.android.security.security_ui.track;

import com.quanerex.android.melidata.Melidata2;
import com.quanerex.android.melidata.TrackBuilder;
import com.quanerex.android.security.security_ui.provider.ScreenLockInformationProvider;

public final class PreOnboardingTrack extends SecurityUiTracker {

    /**
     * Origin of the flow: it is passed to C for the view and ok tracks and is sent as the "from"
     * field of the finish track.
     */
    public final String origin;

    public PreOnboardingTrack(String origin) {
        this.origin = origin;
    }

    @Override
    public final TrackBuilder D(final ScreenLockInformationProvider screenLockInformationProvider, final String action) {
        return C(Melidata2.trackView("/screenlock/security_blocker"), screenLockInformationProvider, "pre_onboarding", origin, false, null);
    }

    @Override
    public final TrackBuilder y(final ScreenLockInformationProvider screenLockInformationProvider, final String action) {
        // D and y pass the same arguments to C and differ only in the path and in using trackView
        // versus trackEvent.
        return C(Melidata2.trackEvent("/screenlock/security_blocker/ok"), screenLockInformationProvider, "pre_onboarding", origin, false, null);
    }

    @Override
    public final TrackBuilder x(final ScreenLockInformationProvider screenLockInformationProvider, final String flow, final String result, final boolean withReauthValidation) {
        // A null result throws NullPointerException here; any other value, such as "error", falls
        // through to the superclass track.
        if (result.equals("success")) {
            TrackBuilder trackBuilder = Melidata2.trackApp("/screenlock/security_blocker/pre_onboarding/finish");
            ScreenLockTrackBuilder screenLockTrackBuilder = new ScreenLockTrackBuilder(screenLockInformationProvider);
            // The builder is created without a start method, so its track must be assigned here
            // before the add calls, which all write into it.
            screenLockTrackBuilder.trackBuilder = trackBuilder;
            screenLockTrackBuilder
                    .addEnrollmentStatus()
                    .addOsStatus()
                    .addConfig()
                    .addScenario("pre_onboarding")
                    .addFrom(origin);
            screenLockTrackBuilder.trackBuilder.withData("dismissible", "disabled");
            screenLockTrackBuilder.trackBuilder.withData("with_reauth_validation", withReauthValidation);
            return screenLockTrackBuilder.trackBuilder;
        }
        return super.x(screenLockInformationProvider, flow, result, withReauthValidation);
    }
}
