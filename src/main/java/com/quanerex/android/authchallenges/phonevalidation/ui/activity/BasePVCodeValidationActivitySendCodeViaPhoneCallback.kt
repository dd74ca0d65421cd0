package com.quanerex.android.authchallenges.phonevalidation.ui.activity


/**
 * The base phone call request lambda for the [BasePVCodeValidationActivity].
 */
class BasePVCodeValidationActivitySendCodeViaPhoneCallback(private val receiver: Any) : Function0<Unit> {

    /**
     * The receiver must be a BasePVCodeValidationActivity; any other receiver makes this cast
     * throw ClassCastException.
     */
    override fun invoke() {
        (receiver as BasePVCodeValidationActivity).resendCode()
    }
}
