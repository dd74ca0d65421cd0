/*
 * Supplies identifiers for monitoring, preferring live sources and falling back to local storage.
 * Site and user ids come from the authentication session once it is initialized. The app-set id
 * comes from an asynchronous lookup whose result is also cached in storage.
 */
package com.quanerex.android.app_monitoring.setup.features.attributes

import android.content.Context
import com.google.android.gms.appset.AppSet
import com.quanerex.android.app_monitoring.setup.infra.featureEnabler.LocalStorage
import com.quanerex.android.app_monitoring.setup.infra.featureEnabler.LocalStorageServiceImp
import com.quanerex.android.authentication.AuthenticationManager
import com.quanerex.android.authentication.SessionManager2

class AttributesValues(@JvmField val context: Context) {
    private var appSetId: String? = null

    private val localStorageService: LocalStorage by lazy { LocalStorageServiceImp }

    /**
     * The lookup is asynchronous, so appSetId stays null right after construction; on success the
     * id is also stored, so later instances can read it before their own lookup finishes.
     */
    init {
        AppSet.getClient(context).appSetIdInfo.addOnSuccessListener {
            appSetId = it.id
            localStorageService.put("localUId", it.id)
        }
    }

    fun getSiteId() = if (AuthenticationManager.isInitialized()) {
        SessionManager2.getSiteId()
    } else {
        localStorageService.getString("localSiteId", null)
    }

    /** The frontend session id that FrontendSessionManager keeps in the same storage. */
    fun sessionId(): String? = localStorageService.getString("FrontendSessionId", null)

    /** The service name reported to RUM: the application's package. */
    fun serviceName(): String? = context.packageName

    /**
     * Example: on a new instance, before the listener fires, this returns the "localUId" stored
     * earlier, or null if none was ever stored.
     */
    fun getUid() = appSetId ?: localStorageService.getString("localUId", null)

    fun getUserId() = if (AuthenticationManager.isInitialized()) {
        SessionManager2.getUserId()
    } else {
        localStorageService.getString("localUserId", null)
    }
}
