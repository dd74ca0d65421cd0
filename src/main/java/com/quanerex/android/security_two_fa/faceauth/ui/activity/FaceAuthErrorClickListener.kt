/*
 * Handles a click on the face-auth error screen and decides where to send the user. Only when kind
 * is 0 and the error is UNAUTHORIZED do the activity's canRecover and canRetry flags choose
 * between a recovery deeplink and a retry callback. Every other case goes to the activity's
 * decline path. Both special paths send a tracking event before redirecting, and they read their
 * URLs and ids from the activity's intent extras.
 */
package com.quanerex.android.security_two_fa.faceauth.ui.activity

import android.net.Uri
import android.view.View
import com.quanerex.android.melidata.Melidata2
import com.quanerex.android.security_two_fa.faceauth.domine.data.TrackErrorCode

class FaceAuthErrorClickListener(
    private val activity: FaceAuthErrorActivity,
    private val errorCode: TrackErrorCode,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when(kind) {
            0 -> {
                // Recovery needs canRecover true and canRetry false. If both flags are true or
                // both are false, control falls to the decline branch.
                if(errorCode == TrackErrorCode.UNAUTHORIZED && activity.canRecover &&
                    !activity.canRetry) {
                    // The close_callback extra, run through Uri.encode, is appended as a query
                    // parameter to the deeplink extra. The redirect target therefore receives it
                    // as close_callback.
                    val deeplink = Uri.parse(activity.intent?.extras?.get("deeplink").toString())
                        .buildUpon()
                        .appendQueryParameter(
                            "close_callback",
                            Uri.encode(activity.intent.extras?.get("close_callback").toString())
                        ).build().toString()
                    // The transaction id goes only into the recovery event, not into the redirect
                    // URL.
                    val transactionId =  activity.intent.extras?.get("transaction_id") as String

                    Melidata2
                        .trackEvent("/authenticators/face_validation/error/recovery")
                        .withData("error_code", errorCode.value)
                        .withData("transaction_id", transactionId)
                        .send()

                    activity.redirectTo(deeplink)
                } else if(errorCode == TrackErrorCode.UNAUTHORIZED && activity.canRetry &&
                    !activity.canRecover){
                    Melidata2
                        .trackEvent("/authenticators/face_validation/error/retry")
                        .withData("error_code", errorCode.value)
                        .send()

                    // Retry redirects to the callback_retry extra unchanged. Its event carries the
                    // error code but no transaction id.
                    activity.redirectTo(activity.intent.extras?.get("callback_retry").toString())
                } else {
                    // Non-UNAUTHORIZED errors and UNAUTHORIZED with ambiguous flags end here.
                    activity.trackDeclineAndRedirect(errorCode)
                }
            }
            else -> {
                activity.trackDeclineAndRedirect(errorCode)
            }
        }
    }
}
