/*
 * Wraps a message string in a new ModuleUnavailableException; the singleton holds no state and
 * serves as a plain function.
 */
package com.quanerex.android.dynamic.core.internal

import com.quanerex.android.dynamic.exceptions.ModuleUnavailableException

internal object ModuleUnavailableExceptionMapper : Function1<String, ModuleUnavailableException> {
    override fun invoke(message: String): ModuleUnavailableException =
        ModuleUnavailableException(message)
}
