package com.quanerex.android.hub.ui.viewmodel

import android.app.Application
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.facebook.appevents.internal.j
import com.quanerex.android.hub.commons.Contextual
import com.quanerex.android.hub.data.model.ContextualParameters
import com.quanerex.android.hub.data.provider.RegistrationProvider
import com.quanerex.android.hub.networking.RegistrationServiceProvider
import com.quanerex.android.security.attestation.SafetynetService
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

/**
 * View model that starts the registration flow through a valve action
 */
class RegistrationValveViewModel internal constructor(
    internal val valveClient: RegistrationServiceProvider = RegistrationServiceProvider(),
    private val registrationProvider: RegistrationProvider = RegistrationProvider(),
    private val userInfoProvider: j = j(),
    internal val analyticsTracker: SafetynetService = SafetynetService.getInstance()
) : ViewModel() {

    /**
     * Receives the valve's answer to startRegistrationValve: Success with the link to open, or
     * Failure.
     */
    val valveLiveData = MutableLiveData<Any>()

    fun startRegistrationValve(
        request: String?,
        application: Application,
        baseUri: Uri,
        invitation: ContextualParameters
    ) {
        // An explicit request is used as is and skips pattern matching. Otherwise the request_path
        // parameter is matched in list order, and the first full match wins (matches, not find).
        // No match gives "normal" through Contextual.NORMAL. A missing parameter gives the literal
        // "normal".
        val userInfo = userInfoProvider.n(application)
        // Without an explicit contextual, it is taken from the first pattern matching the request path
        val contextualInput = request ?: baseUri.getQueryParameter("request_path")
            ?.let { com.facebook.appevents.suggestedevents.a.x(it) }
            ?.let { path ->
                (ContextualPatterns().rules.firstOrNull { it.pattern.matcher(path).matches() }?.strategy
                    ?: Contextual.NORMAL).name.lowercase()
            } ?: "normal"
        val registration = registrationProvider.buildRegistration(
            application,
            null,
            contextualInput,
            invitation
        )
        // The valve is asked from a launched coroutine, and its answer is posted.
        viewModelScope.launch(Dispatchers.IO) {
            registrationValve(application, registration, userInfo, baseUri)
        }
    }
}
