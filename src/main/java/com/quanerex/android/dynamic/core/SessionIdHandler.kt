package com.quanerex.android.dynamic.core

import androidx.annotation.VisibleForTesting
import io.reactivex.FlowableEmitter

/**
 * Handles change in the session ID.
 *
 * @property installer split installer.
 * @property emitter emitts to the chain the next action.
 *
 */
@VisibleForTesting
internal class SessionIdHandler(
    private val installer: SplitInstaller,
    private val emitter: FlowableEmitter<InstallState>
) : (Int) -> Unit {
    override fun invoke(sessionId: Int) {
        // Stored before the cancellation check, so later updates for this session still match in
        // SplitStateListener even if the stream was cancelled.
        installer.sessionId = sessionId
        if (emitter.isCancelled) { // check if disposed or cancelled
            return
        }
        emitter.onNext(InstallState.Started(installer.sessionId))
    }
}
