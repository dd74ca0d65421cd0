/*
 * Sends recovery updates through a remote data source and publishes each response on
 * resultLiveData. Both update methods launch a coroutine in viewModelScope, so the work is
 * cancelled when the ViewModel is cleared. Each method casts the injected delegate to
 * AccountRecoveryRemoteDataSource and posts whatever the call returns.
 */
package com.quanerex.android.accountrecovery.ui.planner.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quanerex.android.accountrecovery.data.model.RecoveryUpdateRequest
import com.quanerex.android.accountrecovery.data.model.UpdateRecoveryAttemptRequest
import com.quanerex.android.accountrecovery.data.source.remote.AccountRecoveryRemoteDataSource
import com.quanerex.android.melidata.behaviour.TypedDelegate
import kotlinx.coroutines.launch

class PlannerViewModel(
    private val repository: TypedDelegate
) : ViewModel() {

    /**
     * Must be assigned before updateRecoveryOldApi runs, because that call reads dataModel.kind;
     * reading it unset throws UninitializedPropertyAccessException.
     */
    lateinit var dataModel: DataModel
    val resultLiveData = MutableLiveData<Any>()
    val errorLiveData = MutableLiveData<Any>()

    fun updateRecoveryOldApi(recoveryUpdateRequest: RecoveryUpdateRequest) {
        viewModelScope.launch {
            // The delegate must be an AccountRecoveryRemoteDataSource, or this cast throws
            // ClassCastException inside the coroutine.
            val response = (repository.delegate as AccountRecoveryRemoteDataSource)
                .updateRecovery(dataModel.kind, recoveryUpdateRequest)
            resultLiveData.postValue(response)
        }
    }

    fun updateRecoveryAttemptNewApi(request: UpdateRecoveryAttemptRequest) {
        viewModelScope.launch {
            val response = (repository.delegate as AccountRecoveryRemoteDataSource)
                .updateRecoveryAttempt(request)
            resultLiveData.postValue(response)
        }
    }
}
