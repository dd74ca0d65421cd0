package com.quanerex.android.authchallenges.phonevalidation.ui.activity

import kotlin.jvm.functions.Function1

/**
 * The base callback that validates the entered code once the task has completed on the
 * [BasePVCodeValidationActivity].
 */
class BasePVCodeValidationActivityTaskCompletedValidate(private val activity: BasePVCodeValidationActivity) :
    Function1<Boolean, Unit> {

    override fun invoke(taskCompleted: Boolean) {
        with(activity) {
            if (taskCompleted) {
                // Requires the code field to hold text when the task completes; a null text throws
                // NullPointerException.
                viewModel.validateCode(application, viewBinding.codeValidation.text!!)
            }
        }
    }
}
