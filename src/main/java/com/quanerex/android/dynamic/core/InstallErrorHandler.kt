package com.quanerex.android.dynamic.core

import androidx.annotation.VisibleForTesting
import com.quanerex.android.dynamic.callbacks.InstallCallback

/**
 * Handles the Install errors
 *
 * @property onComplete notification of the installation.
 * @property callback installation status callbacks.
 *
 */
@VisibleForTesting
internal class InstallErrorHandler(
    private val onComplete: (result: Result<Int>) -> Unit,
    private val callback: InstallCallback?
) : (Throwable) -> Unit {
    /**
     * onComplete gets the failure first, then the optional callback gets the same error.
     */
    override fun invoke(error: Throwable) {
        onComplete(Result.failure(error))
        callback?.onInstallFailed(error)
    }
}
