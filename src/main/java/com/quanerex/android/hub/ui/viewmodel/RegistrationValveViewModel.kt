package com.quanerex.android.hub.ui.viewmodel

import android.app.Application
import android.net.Uri
import androidx.appcompat.view.menu.q
import androidx.camera.core.impl.utils.executor.h
import androidx.lifecycle.ViewModel
import androidx.lifecycle.f0
import com.facebook.appevents.internal.j
import com.facebook.appevents.ml.i
import com.facebook.gamingservices.cloudgaming.b
import com.quanerex.android.action.bar.behavior.internal.ServiceFactory
import com.quanerex.android.hub.commons.Contextual
import com.quanerex.android.hub.data.model.Invitation
import com.quanerex.android.hub.data.provider.RegistrationProvider
import com.quanerex.android.hub.networking.HubNetworking
import kotlinx.coroutines.launch
import kotlinx.coroutines.m0

/**
 * View model that starts the registration flow through a valve action
 */
class RegistrationValveViewModel internal constructor(
    private val valveClient: q = q(ServiceFactory(HubNetworking()), null),
    private val dispatchers: b = b(),
    private val registrationProvider: RegistrationProvider = RegistrationProvider(),
    private val userInfoProvider: j = j(),
    private val analyticsTracker: i = i()
) : ViewModel() {

    /**
     * Receives the registration built by startRegistrationValve, for an observer to act on.
     */
    val valveLiveData = f0<Any>()

    fun startRegistrationValve(
        request: String?,
        application: Application,
        baseUri: Uri,
        invitation: Invitation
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
                (ContextualPatterns().patterns.firstOrNull { it.pattern.matcher(path).matches() }?.contextual
                    ?: Contextual.NORMAL).name.lowercase()
            } ?: "normal"
        val registration = registrationProvider.buildRegistration(
            application,
            null,
            contextualInput,
            invitation
        )
        // The registration is posted from a launched coroutine, not set directly on the calling
        // thread.
        h.E(this).launch(m0.c) {
            valveLiveData.l(registration)
        }
    }
}
