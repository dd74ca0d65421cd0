/*
 * Wraps a message string in a new SplitCompatCopyException; the singleton holds no state and
 * serves as a plain function.
 */
package com.quanerex.android.dynamic.core.internal

import com.quanerex.android.dynamic.exceptions.SplitCompatCopyException

internal object SplitCompatCopyExceptionMapper : Function1<String, SplitCompatCopyException> {
    override fun invoke(message: String): SplitCompatCopyException =
        SplitCompatCopyException(message)
}
