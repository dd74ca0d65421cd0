package com.quanerex.android.user_blocker.viewmodels

import androidx.lifecycle.f0
import com.quanerex.android.user_blocker.data.Idle
import com.quanerex.android.user_blocker.data.Result2
import com.quanerex.android.user_blocker.data.Success
import com.quanerex.android.user_blocker.data.repositories.UserBlockerRepository

internal class RedirectViewModel {
    lateinit var repository: UserBlockerRepository
    lateinit var state: f0<Result2>

    suspend fun loadRemoteRedirect() {
        // Idle is published first so observers see a reset before the repository result arrives.
        state.l(Idle())
        val response = repository.getRemoteRedirect()

        if (response is Success) {
            // The expiration is saved only for a successful response that asks for it; failures
            // skip saving.
            if (response.data.saveState) {
                repository.saveExpirationDate(response.data.deeplink, response.data.expirationDelay)
            }
        }

        state.l(response)
    }
}
