package com.quanerex.android.security_two_fa.faceauth.ui.activity.components

import android.content.Context
import com.tortadex.driver.R
import com.quanerex.android.security_two_fa.faceauth.domine.data.TrackErrorCode

/**
 * The texts of the face validation's error screen (the face-auth role of the merged remedy
 * repository, kind 24), by error and by the operations that the error offers: a wrong face can be
 * retried or recovered, the other errors are only acknowledged; a decline button is added when the
 * error can be rejected.
 */
class FaceAuthErrorStrings {

    fun getErrorScreenStrings(
        context: Context,
        errorCode: TrackErrorCode,
        canRetry: Boolean,
        canRecover: Boolean,
        canReject: Boolean,
        firstName: String?
    ): Map<String, String> {
        val strings = mutableMapOf<String, String>()
        when (errorCode) {
            TrackErrorCode.UNAUTHORIZED -> {
                strings["title_error"] = if (firstName.isNullOrBlank()) {
                    context.getString(R.string.security_two_fa_faceauth_error_unauthorized_title)
                } else {
                    context.getString(R.string.security_two_fa_faceauth_error_unauthorized_title_name, firstName)
                }
                strings["content_error"] = context.getString(R.string.security_two_fa_faceauth_error_unauthorized_content)
                strings["key_primary_button_error"] = context.getString(
                    when {
                        canRetry -> R.string.security_two_fa_faceauth_error_retry
                        canRecover -> R.string.security_two_fa_faceauth_error_recover
                        else -> R.string.security_two_fa_faceauth_error_understood
                    }
                )
            }
            TrackErrorCode.TOO_MANY_REQUEST -> {
                strings["title_error"] = context.getString(R.string.security_two_fa_faceauth_error_attempts_title)
                strings["content_error"] = context.getString(R.string.security_two_fa_faceauth_error_attempts_content)
                strings["key_primary_button_error"] = context.getString(R.string.security_two_fa_faceauth_error_understood)
            }
            else -> {
                strings["title_error"] = context.getString(R.string.security_two_fa_faceauth_error_server_title)
                strings["content_error"] = context.getString(R.string.security_two_fa_faceauth_error_server_content)
                strings["key_primary_button_error"] = context.getString(R.string.security_two_fa_faceauth_error_understood)
            }
        }
        if (canReject) {
            strings["key_secondary_button_error"] = context.getString(R.string.security_two_fa_faceauth_error_reject)
        }
        return strings
    }
}
