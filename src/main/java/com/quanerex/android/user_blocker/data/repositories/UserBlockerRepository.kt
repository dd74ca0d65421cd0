package com.quanerex.android.user_blocker.data.repositories

import com.quanerex.android.pdfviewer.presenter.PresenterAdapter
import com.quanerex.android.user_blocker.data.services.UserBlockerService
import com.quanerex.android.user_blocker.data.sources.RedirectDataStore
import com.quanerex.android.user_blocker.utils.NetworkingUtils

class UserBlockerRepository(
    private val service: PresenterAdapter,
    private val dataSource: RedirectDataStore
) : BlockerRepository {
    /**
     * service.target must be a UserBlockerService. Any other target makes these casts throw
     * ClassCastException.
     */
    override suspend fun getShield(flowId: String) =
        NetworkingUtils.makeServiceCall { (service.target as UserBlockerService).getShield(flowId) }

    override suspend fun getRemoteRedirect() =
        NetworkingUtils.makeServiceCall { (service.target as UserBlockerService).getRedirect() }

    companion object {
        /**
         * Volatile, so a repository set on one thread is seen by readers on other threads.
         */
        @Volatile
        var instance: UserBlockerRepository? = null
    }
}
