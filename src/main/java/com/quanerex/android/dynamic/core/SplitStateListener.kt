/*
 * Translates Play split-install session updates into InstallState values on the installer's
 * emitter. Each update first records its module names. It is then dropped if the stream is
 * cancelled, if the service died, or if its session is not the installer's current one. Success,
 * cancellation and failure end the stream. Progress statuses emit a value and leave the stream
 * open.
 */
package com.quanerex.android.dynamic.core

import android.app.Activity
import android.content.Context
import androidx.annotation.VisibleForTesting
import com.google.android.play.core.splitcompat.SplitCompat
import com.google.android.play.core.splitinstall.SplitInstallSessionState
import com.google.android.play.core.splitinstall.SplitInstallStateUpdatedListener
import com.google.android.play.core.splitinstall.model.SplitInstallErrorCode
import com.google.android.play.core.splitinstall.model.SplitInstallSessionStatus
import com.quanerex.android.dynamic.callbacks.InstallCallback
import com.quanerex.android.dynamic.exceptions.InstallationFailedCodeErrorException
import io.reactivex.FlowableEmitter
import kotlin.jvm.internal.Ref

/**
 * Listens to changes to the state of the modules in progress
 *
 * @property modules List of modules to be installed
 * @property emitter emitts to the chain the next action.
 * @property installer split installer.
 * @property callback installation status callbacks.
 * @property context context of the installation
 * @property activity Native activity in which the installation occurs.
 *
 */
@VisibleForTesting
class SplitStateListener(
    private val modules: Ref.ObjectRef<List<String>>,
    private val emitter: FlowableEmitter<InstallState>,
    private val installer: SplitInstaller,
    private val callback: InstallCallback?,
    private val context: Context,
    private val activity: Activity?
) : SplitInstallStateUpdatedListener {
    override fun onStateUpdate(state: SplitInstallSessionState) {
        // Recorded before any check, so even ignored updates refresh the names OnFailureHandler
        // uses in its report.
        modules.element = state.moduleNames()

        if (emitter.isCancelled) { // disposed or cancelled
            return
        }

        // Failures caused by the service dying are ignored
        if (state.status() == SplitInstallSessionStatus.FAILED &&
            state.errorCode() == SplitInstallErrorCode.SERVICE_DIED
        ) {
            return
        }

        // Before startInstall succeeds, sessionId is 0, so updates for the new session are ignored
        // until SessionIdHandler stores its id.
        if (state.sessionId() != installer.sessionId) { // not the same session
            return
        }

        when (state.status()) {
            SplitInstallSessionStatus.PENDING -> emitter.onNext(InstallState.PENDING)
            // Each download progress update emits the same Idle instance, with no byte counts.
            SplitInstallSessionStatus.DOWNLOADING -> emitter.onNext(InstallState.Idle.INSTANCE)
            SplitInstallSessionStatus.DOWNLOADED -> {
                // Carries the session's total byte count, not the bytes received so far.
                emitter.onNext(InstallState.Downloaded(state.totalBytesToDownload()))
            }

            SplitInstallSessionStatus.INSTALLING -> emitter.onNext(InstallState.INSTALLING)
            SplitInstallSessionStatus.INSTALLED -> {
                // The order matters: the Installed details go out, SplitCompat makes the new
                // module code available to the application context, and only then does INSTALLED
                // complete the stream and notify the callback.
                emitter.onNext(InstallState.Installed(state.languages().toList(), state.moduleNames().toList()))
                SplitCompat.install(context.applicationContext)
                emitter.onNext(InstallState.INSTALLED)
                emitter.onComplete()
                callback?.onInstallSucceeded()
            }

            SplitInstallSessionStatus.FAILED -> {
                // tryOnError does not throw if the stream has already ended; the callback receives
                // no throwable, only the failure notice.
                emitter.tryOnError(InstallationFailedCodeErrorException(state.errorCode()))
                callback?.onInstallFailed(null)
            }

            // A cancellation ends the stream normally rather than as an error.
            SplitInstallSessionStatus.CANCELED -> {
                emitter.onNext(InstallState.Cancelled.INSTANCE)
                emitter.onComplete()
            }

            SplitInstallSessionStatus.REQUIRES_USER_CONFIRMATION -> {
                activity?.let {
                    // The dialog uses request code 0 and is shown only when an activity was given;
                    // the state is emitted either way.
                    installer.manager.startConfirmationDialogForResult(state, it, 0)
                }
                emitter.onNext(InstallState.REQUIRES_CONFIRMATION)
            }

            SplitInstallSessionStatus.CANCELING -> {
                emitter.onNext(InstallState.CANCELING)
            }

            // Statuses not listed here fall to the empty else branch and emit nothing.
            SplitInstallSessionStatus.UNKNOWN -> {
                emitter.onNext(InstallState.UNKNOWN)
            }

            else -> {}
        }
    }
}
