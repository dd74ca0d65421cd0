package com.quanerex.android.authchallenges.phonevalidation.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quanerex.android.authchallenges.phonevalidation.data.Result2
import com.quanerex.android.authchallenges.phonevalidation.data.model.PVContactPreference
import com.quanerex.android.authchallenges.phonevalidation.networking.PhoneValidationNetworking
import com.quanerex.android.security.attestation.SafetynetService
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * State shared by the phone validation steps: the result the screen observes, the phone
 * validation service, the attestation that signs each request, and the contact preference.
 */
abstract class PVBaseViewModel : ViewModel() {
    @JvmField
    val resultState = MutableLiveData<Result2>()
    val networkService = PhoneValidationNetworking()
    val cacheKey: SafetynetService = SafetynetService.getInstance()
    val dispatcherProvider = DispatcherProvider()
    @JvmField
    var contactPreference: PVContactPreference? = null

    /** Where results are published: the main thread. */
    class DispatcherProvider {
        val main: CoroutineDispatcher get() = Dispatchers.Main
    }
}
