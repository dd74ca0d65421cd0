/*
 * Exposes two ShieldService calls as suspend functions, each run through
 * NetworkingUtils.makeServiceCall. suspendCoroutineUninterceptedOrReturn hands the current
 * continuation to the service method, and whatever that method returns, a result or the suspension
 * marker, becomes the call's outcome. UserBlockerRepositoryFactory fills the companion's shared
 * instance.
 */
package com.quanerex.android.user_blocker.data.repositories

import com.quanerex.android.user_blocker.data.ServiceHolder
import com.quanerex.android.user_blocker.data.services.ShieldService
import com.quanerex.android.user_blocker.data.sources.RedirectDataStore
import com.quanerex.android.user_blocker.dtos.responses.RedirectResponse
import com.quanerex.android.user_blocker.dtos.responses.ShieldResponse
import com.quanerex.android.user_blocker.utils.NetworkingUtils
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class UserBlockerRepository(
    @JvmField val serviceHolder: ServiceHolder,
    @JvmField val dataSource: RedirectDataStore
) : BlockerRepository {
    /**
     * serviceHolder.value must be a ShieldService. Any other target makes these casts throw
     * ClassCastException.
     */
    suspend fun getShield(flowId: String?) =
        NetworkingUtils.makeServiceCall {
            suspendCoroutineUninterceptedOrReturn<ShieldResponse> { (serviceHolder.value as ShieldService).getShield(flowId, it) }
        }

    suspend fun getRemoteRedirect() =
        NetworkingUtils.makeServiceCall {
            suspendCoroutineUninterceptedOrReturn<RedirectResponse> { (serviceHolder.value as ShieldService).getRedirect(it) }
        }

    companion object {
        /**
         * Volatile, so a repository the factory writes under its lock is seen by threads that read
         * instance outside the lock.
         */
        @Volatile
        var instance: UserBlockerRepository? = null
    }
}
