package com.quanerex.android.security.security_ui.track;

import com.quanerex.android.melidata.Melidata2;
import com.quanerex.android.melidata.TrackBuilder;
import com.quanerex.android.security.security_ui.LockoutScenario;
import com.quanerex.android.security.security_ui.provider.ScreenLockInformationProvider;

/**
 * The security screens' tracks (the tracker role of the merged ondeviceprocessing.e, which stays
 * out): the opening lock's view, its fallback, its face option and its lockout, the reauth shield
 * and the security blockers.
 */
public class SecurityUiTracker {

    /** The opening lock's view. */
    public final TrackBuilder E(ScreenLockInformationProvider provider, Boolean appLockRefactored) {
        return new ScreenLockTrackBuilder(provider).startOpeningLock().addEnrollmentStatus().addOsStatus()
            .addConfig().addAppLockRefactored(appLockRefactored).trackBuilder;
    }

    /** The user chose the fallback (the device's own screen lock). */
    public final TrackBuilder A(ScreenLockInformationProvider provider, Boolean appLockRefactored) {
        return new ScreenLockTrackBuilder(provider).startTrack("/screenlock/opening_lock/fallback")
            .addOsStatus().addAppLockRefactored(appLockRefactored).trackBuilder;
    }

    /** The face validation was offered. */
    public final TrackBuilder B(ScreenLockInformationProvider provider) {
        return new ScreenLockTrackBuilder(provider).startTrack("/screenlock/opening_lock/facetec")
            .addEnrollmentStatus().addOsStatus().trackBuilder;
    }

    /** The device locked the biometrics out. */
    public final TrackBuilder z(ScreenLockInformationProvider provider, LockoutScenario scenario, Boolean appLockRefactored) {
        return new ScreenLockTrackBuilder(provider).startTrack("/screenlock/opening_lock/lockout")
            .addScenario(scenario.toString()).addAppLockRefactored(appLockRefactored).trackBuilder;
    }

    /** The reauth shield of an operation was shown. */
    public TrackBuilder D(ScreenLockInformationProvider provider, String operationId) {
        ScreenLockTrackBuilder builder = new ScreenLockTrackBuilder(provider);
        builder.trackBuilder = Melidata2.trackView("/screenlock/anom_action/reauth");
        builder.addEnrollmentStatus().addOsStatus().trackBuilder.withData("operation_id", operationId);
        return builder.trackBuilder;
    }

    /** The user started the reauth of the shield's operation. */
    public TrackBuilder y(ScreenLockInformationProvider provider, String operationId) {
        ScreenLockTrackBuilder builder = new ScreenLockTrackBuilder(provider).startTrack("/screenlock/anom_action/reauth/start");
        builder.addEnrollmentStatus().addOsStatus().trackBuilder.withData("operation_id", operationId);
        return builder.trackBuilder;
    }

    /** The reauth of the shield's operation ended with result. */
    public TrackBuilder x(ScreenLockInformationProvider provider, String operationId, String result, boolean withReauthValidation) {
        ScreenLockTrackBuilder builder = new ScreenLockTrackBuilder(provider).startTrack("/screenlock/anom_action/reauth/end");
        builder.addEnrollmentStatus().addOsStatus().trackBuilder.withData("operation_id", operationId);
        builder.trackBuilder.withData("result", result);
        builder.trackBuilder.withData("with_reauth_validation", withReauthValidation);
        return builder.trackBuilder;
    }

    /** A security blocker's track (view, ok, skip, finish...) with its flow, origin and whether it can be dismissed. */
    public TrackBuilder C(TrackBuilder trackBuilder, ScreenLockInformationProvider provider, String scenario, String from, boolean canDismiss, String flowId) {
        ScreenLockTrackBuilder builder = new ScreenLockTrackBuilder(provider);
        builder.trackBuilder = trackBuilder;
        builder.addEnrollmentStatus().addOsStatus().addConfig().addScenario(scenario).addFrom(from);
        builder.trackBuilder.withData("dismissible", canDismiss ? "enabled" : "disabled");
        if (flowId != null) {
            builder.trackBuilder.withData("flow_id", flowId);
        }
        return builder.trackBuilder;
    }

    /** The mixed-use question was shown in scenario. */
    public TrackBuilder F(ScreenLockInformationProvider provider, String scenario) {
        ScreenLockTrackBuilder builder = new ScreenLockTrackBuilder(provider);
        builder.trackBuilder = Melidata2.trackView("/screenlock/mixed_use_ask");
        builder.addEnrollmentStatus().addOsStatus().trackBuilder.withData("scenario", scenario);
        return builder.trackBuilder;
    }
}
