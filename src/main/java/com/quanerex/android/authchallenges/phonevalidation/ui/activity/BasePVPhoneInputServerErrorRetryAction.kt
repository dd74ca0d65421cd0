/*
 * Takes the same two steps as BasePVPhoneInputServerErrorAction, showing the default error and
 * then tracking SERVER_ERROR, so a retry is reported exactly like a plain server error.
 */
package com.quanerex.android.authchallenges.phonevalidation.ui.activity

import com.quanerex.android.authchallenges.phonevalidation.tracking.inputphone.event.InputPhoneSubmitTracker

internal class BasePVPhoneInputServerErrorRetryAction(private val activity: BasePVPhoneInputActivity) :
    Function0<Unit> {

    override fun invoke() {
        BasePVPhoneInputActivity.showDefaultError(activity)
        activity.inputPhoneTracker.trackSubmit(InputPhoneSubmitTracker.Status.SERVER_ERROR)
    }
}
