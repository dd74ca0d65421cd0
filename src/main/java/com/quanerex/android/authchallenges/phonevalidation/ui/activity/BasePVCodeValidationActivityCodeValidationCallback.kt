package com.quanerex.android.authchallenges.phonevalidation.ui.activity


/**
 * The base retry callback for the code validation on the [BasePVCodeValidationActivity].
 */
class BasePVCodeValidationActivityCodeValidationCallback(private val activity: BasePVCodeValidationActivity) : Function0<Unit> {

    /**
     * Used as the retry action after a failed submission: it restarts the verifying delay and
     * shows the verifying state again.
     */
    override fun invoke() {
        activity.viewModel.startVerifyingDelay()
        activity.showVerifying()
    }
}
