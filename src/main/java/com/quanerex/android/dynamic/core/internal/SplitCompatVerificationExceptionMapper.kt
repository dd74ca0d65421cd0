/*
 * Builds a fresh SplitCompatVerificationException on each call, passing the given message through
 * unchanged, from a stateless singleton function object usable anywhere.
 */
package com.quanerex.android.dynamic.core.internal

import com.quanerex.android.dynamic.exceptions.SplitCompatVerificationException

internal object SplitCompatVerificationExceptionMapper :
    Function1<String, SplitCompatVerificationException> {
    override fun invoke(message: String): SplitCompatVerificationException =
        SplitCompatVerificationException(message)
}
