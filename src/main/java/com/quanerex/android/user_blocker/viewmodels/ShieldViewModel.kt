/*
 * Loads a shield for an optional flow id in viewModelScope, posting Idle and then the repository's
 * Result2 into state.
 */
package com.quanerex.android.user_blocker.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quanerex.android.user_blocker.data.Idle
import com.quanerex.android.user_blocker.data.Result2
import com.quanerex.android.user_blocker.data.repositories.UserBlockerRepository
import kotlinx.coroutines.launch

internal class ShieldViewModel(@JvmField var repository: UserBlockerRepository) : ViewModel() {
    @JvmField var state: MutableLiveData<Result2> = MutableLiveData()

    fun loadShield(flowId: String?) = viewModelScope.launch {
        state.postValue(Idle())
        // postValue merges posts that arrive before the main thread runs, so observers may see
        // only this final result and not Idle.
        state.postValue(repository.getShield(flowId))
    }
}
