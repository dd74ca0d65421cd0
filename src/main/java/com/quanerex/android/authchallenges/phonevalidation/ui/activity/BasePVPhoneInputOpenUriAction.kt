/*
 * Asks the activity's uriBuilder for a max-attempts URI built from the input-phone tracker's
 * contextual and entity values, then starts an activity for that URI through a SafeIntent.
 */
package com.quanerex.android.authchallenges.phonevalidation.ui.activity

import com.quanerex.android.commons.core.intent.SafeIntent

internal class BasePVPhoneInputOpenUriAction(private val activity: BasePVPhoneInputActivity) : Function0<Unit> {

    override fun invoke() {
        activity.startActivity(
            SafeIntent(
                activity,
                activity.uriBuilder.buildMaxAttemptsUri(
                    activity.inputPhoneTracker.contextual,
                    activity.inputPhoneTracker.entity
                )
            )
        )
    }
}
