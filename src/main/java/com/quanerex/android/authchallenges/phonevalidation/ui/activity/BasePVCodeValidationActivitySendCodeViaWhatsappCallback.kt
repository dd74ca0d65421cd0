package com.quanerex.android.authchallenges.phonevalidation.ui.activity

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The base WhatsApp request lambda for the [BasePVCodeValidationActivity].
 */
class BasePVCodeValidationActivitySendCodeViaWhatsappCallback(receiver: Any) :
    FunctionReferenceImpl(0, receiver, BasePVCodeValidationActivity::class.java, "sendCodeViaWhatsApp", "sendCodeViaWhatsApp()V", 0),
    Function0<Unit> {

    /**
     * The receiver must be a BasePVCodeValidationActivity; any other receiver makes this cast
     * throw ClassCastException.
     */
    override fun invoke() {
        (receiver as BasePVCodeValidationActivity).sendCodeViaWhatsApp()
    }
}
