package com.quanerex.android.authchallenges.phonevalidation.ui.activity

import android.app.Activity
import android.view.View
import kotlin.jvm.functions.Function1

/**
 * The base click lambda for the "change phone" text on the [BasePVCodeValidationActivity].
 */
class BasePVCodeValidationActivityChangePhoneLinkClick(private val activity: BasePVCodeValidationActivity) : Function1<View, Unit> {

    override fun invoke(it: View) {
        // The result must be set before leaving the screen so the caller receives it.
        // RESULT_FIRST_USER is 1, so the code sent back is 2.
        activity.setResult(Activity.RESULT_FIRST_USER + 1)
        activity.tracking.trackChangePhoneClick()
        // Leaves the screen through the normal back path, which delivers the result set above.
        activity.onBackPressed()
    }
}
