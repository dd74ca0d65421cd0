package com.quanerex.android.authchallenges.phonevalidation.ui.activity

import com.quanerex.android.authchallenges.commons.ui.activity.AuthChallengesBaseActivity
import com.quanerex.android.commons.core.intent.SafeIntent
import kotlin.jvm.functions.Function1

/**
 * The base callback that opens the stored URI once the task has completed in the
 * [BasePVCodeValidationActivity].
 */
class BasePVCodeValidationActivityTaskCompletedNavigate(private val activity: BasePVCodeValidationActivity) :
    Function1<Boolean, Unit> {

    /**
     * Acts only when the task completed; a false value does nothing.
     */
    override fun invoke(taskCompleted: Boolean) {
        with(activity) {
            if (taskCompleted) {
                // Opens the URI stored after a successful validation. Without one, the error
                // screen is shown instead.
                viewModel.uri?.let {
                    startActivity(SafeIntent(applicationContext, it))
                } ?: run { AuthChallengesBaseActivity.showErrorScreen(activity, "45", 0, null, 6, null) }
            }
        }
    }
}
