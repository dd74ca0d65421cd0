package com.quanerex.android.user_blocker.viewmodels

import androidx.lifecycle.f0
import com.quanerex.android.user_blocker.data.Idle
import com.quanerex.android.user_blocker.data.Result2
import com.quanerex.android.user_blocker.data.repositories.UserBlockerRepository

internal class ShieldViewModel {
    lateinit var repository: UserBlockerRepository
    lateinit var state: f0<Result2>

    suspend fun loadShield(flowId: String) {
        // Idle is posted before the request, then replaced by whatever Result2 the repository
        // returns.
        state.l(Idle())
        state.l(repository.getShield(flowId))
    }
}
