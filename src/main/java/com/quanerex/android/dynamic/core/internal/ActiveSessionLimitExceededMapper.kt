package com.quanerex.android.dynamic.core.internal

import com.quanerex.android.dynamic.exceptions.ActiveSessionLimitExceeded

/**
 * Builds a new ActiveSessionLimitExceeded per call, so callers always get a fresh instance.
 */
internal object ActiveSessionLimitExceededMapper :
    Function1<String, ActiveSessionLimitExceeded> {
    // The message is not passed on to the exception.
    override fun invoke(message: String): ActiveSessionLimitExceeded =
        ActiveSessionLimitExceeded()
}
