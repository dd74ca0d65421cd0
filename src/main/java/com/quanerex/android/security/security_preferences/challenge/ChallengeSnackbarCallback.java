/*
 * Ties an error snackbar's lifecycle to the challenge. Showing the snackbar sends the finish
 * tracking event with the stored message and code, and dismissing it closes the activity only when
 * finishOnDismiss is set.
 */
package com.quanerex.android.security.security_preferences.challenge;

public final class ChallengeSnackbarCallback
        extends
        com.quanerex.android.andesui.snackbar.callback.SnackbarEventCallback {
    public final ScreenLockChallengeActivity activity;
    public final boolean finishOnDismiss;
    public final String message;
    public final Integer errorCode;

    public ChallengeSnackbarCallback(ScreenLockChallengeActivity activity, boolean finishOnDismiss, String message, Integer errorCode) {
        this.activity = activity;
        this.finishOnDismiss = finishOnDismiss;
        this.message = message;
        this.errorCode = errorCode;
    }

    @Override
    public final void onDismissed() {
        if (finishOnDismiss) {
            activity.finish();
        }
    }

    @Override
    public final void onShown() {
        ChallengePresenter challengeController = activity.challengeController;
        // The finish event fires when the snackbar appears, not when it closes, so it is sent even
        // when the activity stays open.
        challengeController.tracker.sendFinishEvent(challengeController.transactionId, message, errorCode);
    }

}
