package com.quanerex.android.dynamic.core

import androidx.annotation.VisibleForTesting
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.play.core.splitinstall.SplitInstallException
import com.quanerex.android.commons.crashtracking.CrashTracker
import com.quanerex.android.commons.crashtracking.TrackableException
import com.quanerex.android.dynamic.exceptions.AccessDeniedException
import com.quanerex.android.dynamic.exceptions.ActiveSessionLimitExceeded
import com.quanerex.android.dynamic.exceptions.InstallationFailedException
import com.quanerex.android.dynamic.exceptions.PlayCoreInternalError
import io.reactivex.FlowableEmitter
import kotlin.jvm.internal.Ref

/**
 * Handles errors related to the Play Core module installations
 *
 * @property installer split installer.
 * @property emitter emitts to the chain the next action.
 * @property modules List of modules to be installed
 *
 */
@VisibleForTesting
internal class OnFailureHandler(
    private val installer: SplitInstaller,
    private val emitter: FlowableEmitter<InstallState>,
    private val modules: Ref.ObjectRef<List<String>>
) : OnFailureListener {
    override fun onFailure(exception: Exception) {
        if (!emitter.isCancelled) { // check if disposed or cancelled
            // Play Core errors are mapped by error code to a specific exception, falling back to
            // InstallationFailedException. Any other exception becomes PlayCoreInternalError.
            val e = if (exception is SplitInstallException) {
                val errorCode = exception.errorCode
                val errorMessage = exception.message ?: ""
                installer.exceptionMapper.errorMappings[errorCode]?.invoke(errorMessage)
                    ?: InstallationFailedException(errorMessage)
            } else {
                PlayCoreInternalError(exception)
            }
            when (e) {
                is ActiveSessionLimitExceeded -> {
                    // Active downloads for the current session are checked, and the stream fails,
                    // as its listener is unregistered below.
                    installer.checkForActiveDownloads(listOf(installer.sessionId))
                    emitter.tryOnError(e)
                }

                is AccessDeniedException -> {
                    // tryOnError delivers nothing once the emitter has terminated, instead of
                    // raising a global error.
                    emitter.tryOnError(e)
                    CrashTracker.notifyException(
                        TrackableException(
                            "Download not permitted under current device circumstances in modules " +
                                modules.element.joinToString(
                                    prefix = "[",
                                    postfix = "]"
                                ),
                            e
                        )
                    )
                }

                is PlayCoreInternalError -> {
                    // Internal errors are reported and emitted, so the stream terminates.
                    com.bugsnag.android.d.t("Internal error in google play service", exception)
                    emitter.tryOnError(e)
                }
                else -> {
                    emitter.tryOnError(e)
                }
            }
        }
        // Runs whether or not the emitter was cancelled. The listener is handed back to the
        // manager and sessionId is reset to 0, so later updates for the failed session fail the
        // session match.
        installer.manager.unregisterListener(installer.listener)
        installer.sessionId = 0
    }
}
