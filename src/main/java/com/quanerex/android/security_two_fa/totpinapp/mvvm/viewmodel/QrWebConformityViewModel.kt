package com.quanerex.android.security_two_fa.totpinapp.mvvm.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Work launched here runs in viewModelScope and is cancelled when this ViewModel is cleared.
 */
class QrWebConformityViewModel : ViewModel() {
    private lateinit var challengeId: String

    fun contextDeepLinkValidation(context: Context) {
        viewModelScope.launch {
            // challengeId is never assigned in this class, so it is read only once initialized.
            if (::challengeId.isInitialized) challengeId
        }
    }
}
