/*
 * Builds analytics events for a reauthentication flow and records start and end times. Callers set
 * startTimeMillis when an operation begins; every reauth_mods_id is then built from the user id
 * and that start time. The add methods only enrich a TrackBuilder the caller supplies and leave
 * sending to the caller. trackAttestationEnd returns its builder unsent, while the blocker and
 * onboarding methods send their events at once.
 */
package com.quanerex.android.security.native_reauth.melidata;

import com.quanerex.android.authentication.SessionManager2;
import com.quanerex.android.melidata.Melidata2;
import com.quanerex.android.melidata.TrackBuilder;
import com.quanerex.android.security.native_reauth.domain.OperationInformation;

import java.util.Calendar;

public final class ReauthTracker {

    /**
     * Holds the default 0 until a caller sets it, so ids and elapsed times built before then use 0
     * as the start.
     */
    public long startTimeMillis;
    public long endTimeMillis;

    /**
     * For example, user "42" with start time 1000 gives "42-1000". The id stays the same for the
     * whole operation because it reads the stored start time and not the current clock.
     */
    public final String buildReauthModsId() {
        return SessionManager2.getUserId() + "-" + startTimeMillis;
    }

    public final TrackBuilder addStartData(final TrackBuilder trackBuilder, final OperationInformation operationInformation, final String reauthMethod) {
        final TrackBuilder dataBuilder = trackBuilder
                .withData("reauth_mods_id", buildReauthModsId())
                .withData("operation_id", operationInformation.getOperationId());
        operationInformation.getPayment();
        operationInformation.getWithdraw();
        operationInformation.getCryptoData();
        operationInformation.getDataLoader();
        operationInformation.getPaymentExperience();
        // The amount is always sent as an empty string. time_now_millis is a fresh clock reading
        // taken on each call, not the stored start or end time.
        return dataBuilder
                .withData("amount", "")
                .withData("reauth_method", reauthMethod)
                .withData("time_now_millis", Long.valueOf(currentTimeMillis()));
    }

    /**
     * Mutates the given builder in place and returns the same instance, so callers may ignore the
     * return value.
     */
    public final TrackBuilder addReauthData(final TrackBuilder trackBuilder, final OperationInformation operationInformation, final String reauthMethod) {
        trackBuilder.withData("reauth_mods_id", buildReauthModsId());
        trackBuilder.withData("operation_id", operationInformation.getOperationId());
        trackBuilder.withData("reauth_method", reauthMethod);
        return trackBuilder;
    }

    /**
     * Overwrites endTimeMillis, so a later elapsed-time calculation that reads the field sees this
     * moment. The builder is returned without being sent.
     */
    public final TrackBuilder trackAttestationEnd(final String attestationStatus, final String operationId, final String attestationMessageError) {
        endTimeMillis = currentTimeMillis();
        final long elapsedTime = endTimeMillis - startTimeMillis;
        return Melidata2.trackApp("/reauth/call_attestation/end")
                .withData("operation_id", operationId)
                .withData("reauth_mods_id", buildReauthModsId())
                .withData("attestation_status", attestationStatus)
                .withData("attestation_message_error", attestationMessageError)
                .withData("time_now_millis", Long.valueOf(endTimeMillis))
                .withData("elapsed_time", Long.valueOf(elapsedTime));

    }

    /**
     * Wall-clock time in milliseconds since the epoch, so elapsed values can be skewed if the
     * device clock changes between start and end.
     */
    public final long currentTimeMillis() {
        return Calendar.getInstance().getTimeInMillis();
    }

    public final void trackBlockerActivityCreated(final String reauthId) {
        Melidata2.trackView("/reauth/blocker").withData("reauth_id", reauthId).withData("blocker_type", "onboarding").send();
    }

    public final void trackOnBoardingStatusOnCreate() {
        Melidata2.trackView("/reauth/onboarding_status").send();
    }

    public final void trackBlockerActivityButtonClick(final String reauthId, final String deeplink) {
        Melidata2.trackEvent("/reauth/blocker/action").withData("reauth_id", reauthId).withData("deeplink", deeplink).send();
    }
}
