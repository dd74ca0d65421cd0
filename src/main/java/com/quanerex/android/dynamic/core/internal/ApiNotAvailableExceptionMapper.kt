/*
 * Wraps a message string in a new ApiNotAvailableException; the singleton holds no state and
 * serves as a plain function.
 */
package com.quanerex.android.dynamic.core.internal

import com.quanerex.android.dynamic.exceptions.ApiNotAvailableException

internal object ApiNotAvailableExceptionMapper : Function1<String, ApiNotAvailableException> {
    override fun invoke(message: String): ApiNotAvailableException =
        ApiNotAvailableException(message)
}
