/*
 * Drives the resend options from timer events. A start event disables the call option, and each
 * tick writes the event's duration into both countdown labels. A stop event re-enables both
 * options and restores the plain labels.
 */
package com.quanerex.android.authchallenges.phonevalidation.ui.activity

import android.text.format.DateUtils
import com.quanerex.android.authchallenges.phonevalidation.data.model.PVEvent
import com.quanerex.android.authchallenges.phonevalidation.data.model.PVStartEvent
import com.quanerex.android.authchallenges.phonevalidation.data.model.PVStopEvent
import com.quanerex.android.authchallenges.phonevalidation.data.model.PVTimerEvent
import com.tortadex.driver.R
import kotlin.jvm.functions.Function1

/**
 * A handler base lambda used in the [BasePVCodeValidationActivity] for changing the UI when a
 * timer has started, ticked, or stopped.
 */
class BasePVCodeValidationActivityResendTimer(private val activity: BasePVCodeValidationActivity) :
    Function1<PVEvent, Unit> {

    override fun invoke(event: PVEvent) {
        with(activity) {
            when (event) {
                is PVStartEvent -> setCallEnabled(false)
                is PVStopEvent -> {
                    // Both options come back only on stop; a start event disables just the call
                    // option, leaving resend as it was.
                    setCallEnabled(true)
                    viewBinding.subtitleText.text = getString(R.string.authchallenges_resend_via_whatsapp)
                    setResendEnabled(true)
                    viewBinding.titleText.text = getString(R.string.authchallenges_resend_via_phone_call)
                }
                is PVTimerEvent -> {
                    // The same duration, formatted by DateUtils.formatElapsedTime, fills the
                    // placeholder of both the WhatsApp subtitle and the phone call title.
                    viewBinding.subtitleText.text = String.format(
                        getString(R.string.authchallenges_resend_via_whatsapp_countdown),
                        DateUtils.formatElapsedTime(event.durationMillis)
                    )
                    viewBinding.titleText.text = String.format(
                        getString(R.string.authchallenges_resend_via_phone_call_countdown),
                        DateUtils.formatElapsedTime(event.durationMillis)
                    )
                }
            }
        }
    }
}
