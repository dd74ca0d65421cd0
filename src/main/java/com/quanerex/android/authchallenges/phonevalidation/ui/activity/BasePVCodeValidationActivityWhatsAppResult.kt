/*
 * Updates the validation screen as a request to resend the code by WhatsApp progresses. Loading
 * and Success disable the call option. Success then starts the retry flow for the WhatsApp channel
 * and finishes this screen. Failure re-enables the call option, resets the code field to idle and
 * routes the error.
 */
package com.quanerex.android.authchallenges.phonevalidation.ui.activity

import com.quanerex.android.authchallenges.components.andes.AndesCodeValidationState
import com.quanerex.android.authchallenges.phonevalidation.data.Failure
import com.quanerex.android.authchallenges.phonevalidation.data.Loading
import com.quanerex.android.authchallenges.phonevalidation.data.Result2
import com.quanerex.android.authchallenges.phonevalidation.data.Success
import com.tortadex.driver.R
import java.util.Locale
import kotlin.jvm.functions.Function1

/**
 * The base lambda handling the result of a WhatsApp request on the [BasePVCodeValidationActivity].
 */
class BasePVCodeValidationActivityWhatsAppResult(private val activity: BasePVCodeValidationActivity) :
    Function1<Result2, Unit> {

    override fun invoke(result: Result2) {
        with(activity) {
            when (result) {
                is Loading -> setCallEnabled(false)
                is Success -> {
                    setCallEnabled(false)
                    viewBinding.subtitleText.text = getString(R.string.authchallenges_resend_via_whatsapp)
                    // The lowercase channel name "whatsapp" goes to the retry flow before finish
                    // closes this activity.
                    startRetryFlow("WHATSAPP".lowercase(Locale.getDefault()))
                    finish()
                }
                is Failure -> {
                    setCallEnabled(true)
                    viewBinding.codeValidation.hideProgress()
                    viewBinding.codeValidation.helper = null
                    viewBinding.codeValidation.state = AndesCodeValidationState.IDLE
                    // Error routing runs only when a throwable is returned; a form start opens the
                    // invalid-transaction screen, otherwise handleError gets a retry callback.
                    result.consumeThrowable()?.let {
                        if (isStartedFromForm()) {
                            openInvalidTransaction()
                        } else {
                            handleError(it, BasePVCodeValidationActivitySendCodeViaWhatsappCallback(activity))
                        }
                    }
                }
                else -> Unit
            }
        }
    }
}
