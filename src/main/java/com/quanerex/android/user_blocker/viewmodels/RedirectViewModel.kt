/*
 * Fetches the remote redirect in viewModelScope and publishes each stage through state, first Idle
 * and then the repository's result. When the response is a Success with saveState set, the
 * deeplink and expiration delay are saved through the repository's data source before that result
 * is posted.
 */
package com.quanerex.android.user_blocker.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quanerex.android.user_blocker.data.Idle
import com.quanerex.android.user_blocker.data.Result2
import com.quanerex.android.user_blocker.data.Success
import com.quanerex.android.user_blocker.data.repositories.UserBlockerRepository
import com.quanerex.android.user_blocker.dtos.responses.RedirectResponse
import kotlinx.coroutines.launch

internal class RedirectViewModel(@JvmField var repository: UserBlockerRepository) : ViewModel() {
    @JvmField var state: MutableLiveData<Result2> = MutableLiveData()

    fun loadRedirect() = viewModelScope.launch {
        state.postValue(Idle())
        val response = repository.getRemoteRedirect()

        if (response is Success) {
            // The cast expects a Success from getRemoteRedirect to carry a RedirectResponse, and
            // any other data type throws ClassCastException.
            val redirect = response.data as RedirectResponse
            if (redirect.saveState) {
                repository.dataSource.saveRedirectData(redirect.deeplink, redirect.expirationDelay)
            }
        }

        state.postValue(response)
    }
}
