/*
 * Handles a server error on phone submission: it first shows the activity's default error and then
 * records a SERVER_ERROR submit status on the input-phone tracker.
 */
package com.quanerex.android.authchallenges.phonevalidation.ui.activity

import com.quanerex.android.authchallenges.phonevalidation.tracking.inputphone.event.InputPhoneSubmitTracker

internal class BasePVPhoneInputServerErrorAction(private val activity: BasePVPhoneInputActivity) : Function0<Unit> {

    override fun invoke() {
        BasePVPhoneInputActivity.showDefaultError(activity)
        activity.inputPhoneTracker.trackSubmit(InputPhoneSubmitTracker.Status.SERVER_ERROR)
    }
}
