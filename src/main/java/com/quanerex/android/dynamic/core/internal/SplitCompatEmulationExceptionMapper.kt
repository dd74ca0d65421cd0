/*
 * Builds a fresh SplitCompatEmulationException on each call, passing the given message through
 * unchanged, from a stateless singleton function object.
 */
package com.quanerex.android.dynamic.core.internal

import com.quanerex.android.dynamic.exceptions.SplitCompatEmulationException

internal object SplitCompatEmulationExceptionMapper :
    Function1<String, SplitCompatEmulationException> {
    override fun invoke(message: String): SplitCompatEmulationException =
        SplitCompatEmulationException(message)
}
