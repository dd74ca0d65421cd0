/*
 * Gathers the values used for device registration: push token, site id, language, advertising id,
 * access token and app version. The suspending getters wrap callback-based or blocking APIs in
 * suspendCoroutine. The open members can be overridden, and getSiteId returns null unless a
 * subclass overrides it. Failures are handled differently across getters: getDeviceToken yields
 * null, while getAdvertisingId and getAccessToken throw a bare Exception.
 */
package com.quanerex.android.device.register.utils

import android.content.Context
import android.content.pm.PackageManager
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.firebase.FirebaseApp
import com.google.firebase.iid.FirebaseInstanceId
import com.quanerex.android.authentication.ApplicationTokenCallback
import com.quanerex.android.authentication.ApplicationTokenError
import com.quanerex.android.authentication.AuthenticationRequestManager
import com.quanerex.android.authentication.SessionManager2
import java.util.Locale
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

open class DataProvider {

    open suspend fun getDeviceToken(): String? {
        // Returns the cached token when one exists, and otherwise falls through to the
        // asynchronous instanceId request.
        val token = FirebaseInstanceId.getInstance(FirebaseApp.getInstance())?.token
        if (token != null) {
            return token
        }
        // No cached token: request the instance id and wait for its result
        return suspendCoroutine<String?> { cont ->
            FirebaseInstanceId.getInstance(FirebaseApp.getInstance())?.instanceId
                ?.addOnSuccessListener { res ->
                    cont.resume(res.token)
                }
                ?.addOnFailureListener {
                    // A failure resolves to null instead of throwing, so callers must handle a
                    // null token.
                    cont.resume(null)
                }
        }
    }

    open fun getSiteId(context: Context): String? = null

    /**
     * Returns only the language code of the default locale, such as "en" for an English locale,
     * without the region.
     */
    open fun getLang(context: Context) = Locale.getDefault().language

    /**
     * getAdvertisingIdInfo blocks while it runs. A null id and any thrown exception both surface
     * as a plain Exception with no message.
     */
    internal suspend fun getAdvertisingId(context: Context) = suspendCoroutine<String> { cont ->
        try {
            AdvertisingIdClient.getAdvertisingIdInfo(context).id
                ?.let { adsId ->
                    cont.resume(adsId)
                } ?: run {
                cont.resumeWithException(Exception())
            }
        } catch (ex: Exception) {
            cont.resumeWithException(Exception())
        }
    }

    internal suspend fun getAccessToken() = suspendCoroutine<String?> { cont ->
        val accessToken = if (SessionManager2.getSession() != null) {
            SessionManager2.getAccessToken()
        } else {
            null
        }
        if (accessToken == null) {
            // A fetch is attempted only while the authentication manager reports that it is
            // running; otherwise the call fails at once.
            if (AuthenticationRequestManager.isRunning()) {
                SessionManager2.fetchAccessToken(object : ApplicationTokenCallback {
                    override fun success(token: String?) {
                        cont.resume(token)
                    }

                    override fun failure(error: ApplicationTokenError) {
                        cont.resumeWithException(Exception())
                    }
                })
            } else {
                cont.resumeWithException(Exception())
            }
        } else {
            cont.resume(accessToken)
        }
    }

    /**
     * Reads versionName from this app's own package info; a NameNotFoundException is rethrown as a
     * RuntimeException.
     */
    fun getVersionName(context: Context): String {
        return try {
            val packManager = context.packageManager
            packManager.getPackageInfo(context.packageName, 0).versionName
        } catch (e: PackageManager.NameNotFoundException) {
            throw RuntimeException("Could not get package name: $e")
        }
    }
}
