/*
 * Handles each state of a code submission. Loading shows the verifying state. Success hides the
 * keyboard and, based on the response status, either marks the code verified and prepares the
 * callback URI, or marks the code invalid. Failure routes the error and resets the field to idle.
 * A submit status is tracked for every finished outcome except unrecognized response statuses.
 */
package com.quanerex.android.authchallenges.phonevalidation.ui.activity

import android.net.Uri
import com.quanerex.android.authchallenges.commons.ui.activity.AuthChallengesBaseActivity
import com.quanerex.android.authchallenges.components.andes.AndesCodeValidationState
import com.quanerex.android.authchallenges.phonevalidation.data.Failure
import com.quanerex.android.authchallenges.phonevalidation.data.Loading
import com.quanerex.android.authchallenges.phonevalidation.data.Result2
import com.quanerex.android.authchallenges.phonevalidation.data.Success
import com.quanerex.android.authchallenges.phonevalidation.data.model.PVCodeValidationResponse
import com.quanerex.android.authchallenges.phonevalidation.data.model.PVCodeValidationResponseStatus
import com.quanerex.android.authchallenges.phonevalidation.tracking.codevalidation.event.CodeValidationSubmitTracker
import com.tortadex.driver.R
import kotlin.jvm.functions.Function1

/**
 * The base lambda which handles the result of a code validation (submitting a code) on the
 * [BasePVCodeValidationActivity].
 */
class BasePVCodeValidationActivityCodeValidationResult(private val activity: BasePVCodeValidationActivity) :
    Function1<Result2, Unit> {

    override fun invoke(result: Result2) {
        // Inside this block, viewBinding, tracking, viewModel and getString resolve on the
        // activity.
        with(activity) {
            when (result) {
                is Loading -> showVerifying()
                is Success -> {
                    AuthChallengesBaseActivity.hideKeyboard(activity)
                    // The success payload must be a PVCodeValidationResponse; any other type makes
                    // this cast throw ClassCastException.
                    val response = result.data as PVCodeValidationResponse
                    // Statuses other than SUCCESS and FAILURE fall to the else branch and leave
                    // the field, the progress and the tracking untouched.
                    when (response.status) {
                        // This branch requires the activity to be a PVCodeValidationActivity;
                        // otherwise the cast throws.
                        PVCodeValidationResponseStatus.SUCCESS -> with(this as PVCodeValidationActivity) {
                            tracking.trackSubmit(CodeValidationSubmitTracker.Status.SUCCESS)
                            viewBinding.codeValidation.helper = getString(R.string.authchallenges_verified_code)
                            viewBinding.codeValidation.state = AndesCodeValidationState.SUCCESS
                            viewBinding.codeValidation.hideProgress()

                            val uri = Uri.parse(viewModel.attemptData.callbackUrl)
                                .buildUpon()
                                .appendQueryParameter("transaction_code", response.transactionCode)
                                .build()

                            // Stored on the view model, where the task-completed navigate callback
                            // reads it; a null uri there shows an error screen instead.
                            viewModel.uri = uri
                            viewModel.startVerifiedDelay()
                        }
                        PVCodeValidationResponseStatus.FAILURE -> with(viewBinding.codeValidation) {
                            helper = getString(R.string.authchallenges_textfield_helper_error_invalid_code)
                            state = AndesCodeValidationState.ERROR
                            hideProgress()
                            tracking.trackSubmit(CodeValidationSubmitTracker.Status.FAILURE)
                        }
                        else -> Unit
                    }
                }
                is Failure -> {
                    // A null from consumeThrowable skips navigation and error handling, but the
                    // tracking and field reset below still run.
                    result.consumeThrowable()?.let {
                        if (isStartedFromForm()) {
                            openInvalidTransaction()
                        } else {
                            // The retry callback restarts the verifying delay and shows the
                            // verifying state again.
                            handleError(it, BasePVCodeValidationActivityCodeValidationCallback(activity))
                        }
                    }
                    tracking.trackSubmit(CodeValidationSubmitTracker.Status.SERVER_ERROR)
                    viewBinding.codeValidation.hideProgress()
                    viewBinding.codeValidation.helper = null
                    viewBinding.codeValidation.state = AndesCodeValidationState.IDLE
                }
            }
        }
    }
}
