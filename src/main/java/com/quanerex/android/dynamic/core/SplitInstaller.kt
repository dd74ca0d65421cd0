/*
 * Starts a Play split install from a prepared request builder and reports its progress as
 * InstallState values on a Flowable emitter. install registers a SplitStateListener and starts the
 * request. A successful start goes to SessionIdHandler, which stores the session id and emits
 * Started. A failed start goes to OnFailureHandler, which maps the error and resets the session.
 * The listener drops updates whose session id differs from sessionId, so the state of this object
 * ties the three helpers to one running session.
 */
package com.quanerex.android.dynamic.core

import android.app.Activity
import android.content.Context
import androidx.annotation.VisibleForTesting
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.play.core.splitinstall.SplitInstallManager
import com.google.android.play.core.splitinstall.SplitInstallRequest
import com.google.android.play.core.splitinstall.SplitInstallSessionState
import com.quanerex.android.dynamic.callbacks.InstallCallback
import com.quanerex.android.dynamic.core.internal.PlayCoreExceptionMapper
import io.reactivex.FlowableEmitter
import kotlin.jvm.internal.Ref

/**
 * Installs modules, depends on the library of google Play Split Install.
 *
 * @property manager split install manager
 *
 */
@VisibleForTesting
class SplitInstaller(
    @JvmField @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE) val manager: SplitInstallManager
) {
    val exceptionMapper: PlayCoreExceptionMapper = PlayCoreExceptionMapper()

    /**
     * Must be set before each install call; install consumes and clears it, so a repeated call
     * with no new builder reports INSTALLED at once.
     */
    @JvmField
    var networkHolder: SplitInstallRequest.Builder? = null
    /**
     * Stays 0 until startInstall succeeds and goes back to 0 after a failure, so updates arriving
     * earlier fail the listener's session check.
     */
    var sessionId: Int = 0
    lateinit var listener: SplitStateListener

    @Suppress("UNCHECKED_CAST")
    fun install(
        callback: InstallCallback?,
        context: Context,
        activity: Activity?,
        task: FlowableEmitter<InstallState>
    ) {
        // Shared reference: the listener stores the latest module names here and OnFailureHandler
        // reads them for its access-denied report.
        val modules = Ref.ObjectRef<List<String>>()
        modules.element = emptyList()
        if (networkHolder != null) {
            listener = SplitStateListener(
                modules,
                task,
                this,
                callback,
                context,
                activity
            )
            val registered = listener
            manager.registerListener(registered)
            // Disposing or cancelling the stream unregisters this listener, so no updates are
            // emitted after that.
            task.setCancellable { manager.unregisterListener(registered) }
            // Starts the installation of the modules
            val request = networkHolder!!.build()
            val sessionIdHandler = SessionIdHandler(this, task)
            manager.startInstall(request)
                .addOnSuccessListener(OnSuccessListener<Int> { sessionIdHandler(it) })
                .addOnFailureListener(OnFailureHandler(this, task, modules))
            // Cleared once the request is built and started, so one builder starts at most one
            // installation.
            networkHolder = null
        } else {
            // With no request there is nothing to install, so the stream completes as already
            // installed.
            task.onNext(InstallState.INSTALLED)
            task.onComplete()
        }
    }

    /**
     * Checks whether there are installations that ar in progress.
     *
     * @param sessionsIds list of installations with progress
     */
    fun checkForActiveDownloads(sessionsIds: List<Int>) {
        val filter = ActiveDownloadFilter(sessionsIds)
        manager
            .sessionStates
            .addOnCompleteListener(
                OnCompleteListener<List<SplitInstallSessionState>> { task ->
                    // Sessions still downloading are cancelled, which frees the session limit.
                    if (task.isSuccessful) {
                        task.result.filter(filter).forEach { manager.cancelInstall(it.sessionId()) }
                    }
                }
            )
    }
}
