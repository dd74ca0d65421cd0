/*
 * Updates the validation screen as a request to resend the code by phone call progresses. Loading
 * and Success disable the resend option. Success then starts the retry flow for the call channel
 * and finishes this screen. Failure re-enables resend, resets the code field to idle and routes
 * the error.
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
 * The base lambda handling the result of a phone call request.
 */
class BasePVCodeValidationActivityPhoneCallResult(private val activity: BasePVCodeValidationActivity) :
    Function1<Result2, Unit> {

    override fun invoke(result: Result2) {
        with(activity) {
            when (result) {
                is Loading -> setResendEnabled(false)
                is Success -> {
                    setResendEnabled(false)
                    viewBinding.titleText.text = getString(R.string.authchallenges_resend_via_phone_call)
                    // Passes the lowercase channel name "call" to the retry flow before this
                    // activity is finished.
                    startRetryFlow("CALL".lowercase(Locale.getDefault()))
                    finish()
                }
                is Failure -> {
                    setResendEnabled(true)
                    viewBinding.codeValidation.hideProgress()
                    viewBinding.codeValidation.helper = null
                    viewBinding.codeValidation.state = AndesCodeValidationState.IDLE
                    // When no throwable is returned, only the reset above happens; from a form
                    // start, the invalid-transaction screen opens instead of handleError.
                    result.consumeThrowable()?.let {
                        if (isStartedFromForm()) {
                            openInvalidTransaction()
                        } else {
                            handleError(it, BasePVCodeValidationActivitySendCodeViaPhoneCallback(activity))
                        }
                    }
                }
                else -> Unit
            }
        }
    }
}
