/*
 * Builds an ErrorCodeContext from the page's arguments, read through ErrorPayload, passing each
 * field on as read.
 */
package com.quanerex.android.mlwebkit.pagenativeactions.utils

import com.quanerex.android.errorhandler.v2.utils.ErrorCodeContext
import com.quanerex.android.mlwebkit.core.action.ReadOnlyMap
import com.quanerex.android.mlwebkit.pagenativeactions.exception.InvalidErrorCodeParameterException

/** The error code that the error screen and snackbar actions show, read from the page's arguments. */
object ErrorCodeContextParser {
    fun parse(args: ReadOnlyMap): ErrorCodeContext {
        val payload = ErrorPayload(args)
        val owner = payload.owner
        // Only the owner is checked. A null, empty or whitespace-only owner such as " " throws,
        // and the other fields are not checked.
        if (owner.isNullOrBlank()) {
            throw InvalidErrorCodeParameterException("Invalid owner field: received owner was empty or null.")
        }
        return ErrorCodeContext(
            owner, payload.code, payload.statusCode, payload.path, payload.detail, payload.customData,
            payload.appName, payload.requestId
        )
    }
}
