/*
 * Predicate over Play split-install session states, passed to a list filter in
 * SplitInstaller.checkForActiveDownloads.
 */
package com.quanerex.android.dynamic.core

import androidx.annotation.VisibleForTesting
import com.google.android.play.core.splitinstall.SplitInstallSessionState
import com.google.android.play.core.splitinstall.model.SplitInstallSessionStatus

/**
 * Filter moduls that are are still downloading
 *
 * @property sessionsIds current downloading modules
 *
 */

@VisibleForTesting
internal class ActiveDownloadFilter(
    private val sessionsIds: List<Int>
) : (SplitInstallSessionState) -> Boolean {
    override fun invoke(state: SplitInstallSessionState): Boolean {
        val isDownloading = state.status() == SplitInstallSessionStatus.DOWNLOADING
        // Both conditions must hold, so an empty id list matches nothing, and a listed session
        // that is pending or installing is not matched.
        return sessionsIds.contains(state.sessionId()) && isDownloading
    }
}
