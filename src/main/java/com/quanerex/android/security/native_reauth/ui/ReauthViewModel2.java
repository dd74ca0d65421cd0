/*
 * Shared state and analytics for one reauthentication operation. trackOperationStart records the
 * start time on the shared tracker. trackOperationStatus and trackOperationEnd later stamp the end
 * time and report the elapsed time between the two. Those later calls need reauthResult to be set,
 * and they read transactionResponse when it is present. Every event sent here also carries the
 * start data built by the tracker.
 */
package com.quanerex.android.security.native_reauth.ui;

import androidx.lifecycle.ViewModel;

import com.quanerex.android.melidata.Melidata2;
import com.quanerex.android.melidata.TrackBuilder;
import com.quanerex.android.security.native_reauth.domain.OperationInformation;
import com.quanerex.android.security.native_reauth.domain.ReauthResult;
import com.quanerex.android.security.native_reauth.domain.TransactionResponse;
import com.quanerex.android.security.native_reauth.melidata.ReauthTracker;
import com.quanerex.android.security.security_preferences.LockTimeTracker;

public abstract class ReauthViewModel2 extends ViewModel {
    /**
     * Reported as-is in the operation-end event; it is false until a caller sets it.
     */
    public boolean screenLockValidated;
    public TransactionResponse transactionResponse;
    /**
     * Must be set before trackOperationEnd or trackOperationStatus, which read its id without a
     * null check.
     */
    public ReauthResult reauthResult;
    public final OperationInformation operationInformation;
    public final ReauthTracker tracker;
    public final LockTimeTracker screenLockPreferences;
    public final String reauthMethod;

    public ReauthViewModel2(final OperationInformation operationInformation, final ReauthTracker tracker, final LockTimeTracker screenLockPreferences, final String reauthMethod) {
        this.operationInformation = operationInformation;
        this.tracker = tracker;
        this.screenLockPreferences = screenLockPreferences;
        this.reauthMethod = reauthMethod;
    }

    /**
     * Example: with a start time of 1000 and an end time of 4500, elapsed_time is 3500. If
     * trackOperationStart never ran, the start is 0 and elapsed_time equals the full clock
     * reading.
     */
    public final void trackOperationEnd(final String result, final String error, final String reauthStatus, final String reauthIdTokenStatus) {
        final TransactionResponse response = transactionResponse;
        final String reauthId = getReauthResult().getReauthId();
        // The end time is stamped before the event is built, so elapsed_time and the tracker's
        // stored end time agree.
        tracker.endTimeMillis = tracker.currentTimeMillis();
        final TrackBuilder trackBuilder = Melidata2.trackEvent("/reauth/operation_end");
        final long elapsedTime = tracker.endTimeMillis - tracker.startTimeMillis;
        // transaction_id is sent as null when no transaction response is set.
        tracker.addStartData(trackBuilder, operationInformation, reauthMethod)
                .withData("screenlock_validated", Boolean.valueOf(screenLockValidated))
                .withData("result", result)
                .withData("error", error)
                .withData("reauth_status", reauthStatus)
                .withData("transaction_id", response != null ? response.getTransactionId() : null)
                .withData("reauth_id", reauthId)
                .withData("elapsed_time", Long.valueOf(elapsedTime))
                .withData("reauth_id_token_status", reauthIdTokenStatus)
                .send();
    }

    /**
     * Must run before the status and end events, because it sets the start time that they subtract
     * from. It also fixes the start part of the reauth_mods_id for the whole operation.
     */
    public final void trackOperationStart() {
        final Long lastScreenLockElapsed = screenLockPreferences.getTimeSinceAttempt();
        // The screen-lock elapsed value is read before the start time is stamped.
        tracker.startTimeMillis = tracker.currentTimeMillis();
        tracker.addStartData(Melidata2.trackEvent("/reauth/operation_start")
                .withData("last_screenlock_elapsed_milliseconds", lastScreenLockElapsed), operationInformation, reauthMethod).send();
    }

    /**
     * Like trackOperationEnd, this overwrites the tracker's end time, so whichever of the two runs
     * last leaves its time in the tracker.
     */
    public final void trackOperationStatus(final String reauthStatus) {
        final TransactionResponse response = transactionResponse;
        final String transactionId = response != null ? response.getTransactionId() : null;
        final String reauthId = getReauthResult().getReauthId();
        // The assignment and the subtraction happen in one expression, so the stored end time is
        // the same reading used for elapsed_time.
        final long elapsedTime = (tracker.endTimeMillis = tracker.currentTimeMillis()) - tracker.startTimeMillis;
        tracker.addStartData(Melidata2.trackEvent("/reauth/operation_status").withData("reauth_status", reauthStatus)
                .withData("transaction_id", transactionId).withData("reauth_id", reauthId)
                .withData("elapsed_time", Long.valueOf(elapsedTime)), operationInformation, reauthMethod).send();
    }

    /**
     * Can return null until reauthResult is assigned.
     */
    public final ReauthResult getReauthResult() {
        return reauthResult;
    }
}
