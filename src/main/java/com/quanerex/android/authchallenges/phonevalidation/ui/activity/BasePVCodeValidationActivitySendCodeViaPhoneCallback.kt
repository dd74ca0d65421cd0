package com.quanerex.android.authchallenges.phonevalidation.ui.activity

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The base phone call request lambda for the [BasePVCodeValidationActivity].
 */
class BasePVCodeValidationActivitySendCodeViaPhoneCallback(receiver: Any) :
    FunctionReferenceImpl(0, receiver, BasePVCodeValidationActivity::class.java, "sendCodeViaPhoneCall", "sendCodeViaPhoneCall()V", 0),
    Function0<Unit> {

    /**
     * The receiver must be a BasePVCodeValidationActivity; any other receiver makes this cast
     * throw ClassCastException.
     */
    override fun invoke() {
        (receiver as BasePVCodeValidationActivity).sendCodeViaPhoneCall()
    }
}
