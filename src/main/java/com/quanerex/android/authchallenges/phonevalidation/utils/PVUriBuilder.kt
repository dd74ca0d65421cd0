package com.quanerex.android.authchallenges.phonevalidation.utils

import android.net.Uri

/**
 * The phone-validation links of the merged retrofit2.a (which stays out of the build): the code
 * validation screen and the max-attempts screen.
 */
class PVUriBuilder {

    fun buildCodeValidationUri(
        id: String,
        phone: String,
        callback: String,
        codeLength: Int?,
        channel: String?,
        contextual: String,
        entity: String
    ): Uri {
        val builder = Uri.parse("marketapp://phone_validation/code_validation").buildUpon()
            .appendQueryParameter("phone_validation_id", id)
            .appendQueryParameter("phone_intl_fmt", phone)
        if (channel != null) {
            builder.appendQueryParameter("channel", channel)
        }
        if (codeLength != null) {
            builder.appendQueryParameter("code_length", codeLength.toString())
        }
        return builder.appendQueryParameter("callback", callback)
            .appendQueryParameter("contextual", contextual)
            .appendQueryParameter("entity", entity)
            .build()
    }

    fun buildMaxAttemptsUri(contextual: String, entity: String): Uri {
        return Uri.parse("marketapp://phone_validation/max_attempts").buildUpon()
            .appendQueryParameter("contextual", contextual)
            .appendQueryParameter("entity", entity)
            .build()
    }
}
