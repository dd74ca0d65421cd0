package com.quanerex.android.remedy.mvvm.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quanerex.android.remedy.core.mvvm.viewmodel.BaseViewModel
import com.quanerex.android.remedy.data.Failure
import com.quanerex.android.remedy.data.Success
import com.quanerex.android.remedy.data.repositories.ValidationRepository
import com.quanerex.android.remedy.dtos.Validation
import com.quanerex.android.remedy.dtos.bodies.ChallengeBody
import kotlinx.coroutines.launch

/**
 * Sends a challenge body for the identifier given at construction and reports the outcome through
 * LiveData.
 */
internal class ValidationViewModel(
    private val repository: ValidationRepository,
    private val identifier: String
) : BaseViewModel() {

    private var validationErrorState: MutableLiveData<Any>? = null

    fun validateInput(body: ChallengeBody) {
        // Launched in viewModelScope, so the request is cancelled when the view model is cleared.
        viewModelScope.launch {
            when (val response = repository.data.postValidation(Validation(identifier, body))) {
                is Failure -> mutableLiveData.postValue(response.error)
                is Success -> {
                    validationErrorState?.postValue(response.data)
                }
            }
        }
    }
}
