/*
 * Wraps a message string in a new PlayStoreNotFoundException; the singleton holds no state and
 * serves as a plain function.
 */
package com.quanerex.android.dynamic.core.internal

import com.quanerex.android.dynamic.exceptions.PlayStoreNotFoundException

internal object PlayStoreNotFoundExceptionMapper : Function1<String, PlayStoreNotFoundException> {
    override fun invoke(message: String): PlayStoreNotFoundException =
        PlayStoreNotFoundException(message)
}
