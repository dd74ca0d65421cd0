/*
 * Persists a Session as separate string entries in one of two SessionLocalDataSource stores and
 * reads it back. Reads call getResource for each key and rebuild a Session, trying the primary
 * store first and the fallback store only when the primary yields no valid session. Writes go
 * through putResource, which stores non-null values and deletes keys whose value is null, so
 * saving a session with a null field clears that key. Scopes are kept as one comma-joined string
 * and access token envelopes as a Gson JSON list. Storage and parse errors are reported and turned
 * into null rather than thrown.
 */
package com.quanerex.android.authentication.session.domain.repository

import com.google.gson.reflect.TypeToken
import com.quanerex.android.authentication.AccessTokenEnvelope
import com.quanerex.android.authentication.Session
import com.quanerex.android.authentication.localstorage.catalog.AuthPropertyCatalog
import com.quanerex.android.authentication.session.domain.exception.GetStorageValueException
import com.quanerex.android.authentication.session.domain.exception.SaveStorageValueException
import com.quanerex.android.authentication.session.domain.source.SessionLocalDataSource
import com.quanerex.android.commons.crashtracking.CrashTracker
import com.quanerex.android.commons.serialization.GsonParser
import com.quanerex.android.local.storage.kvs.defaults.DefaultKvsTransaction
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class SessionRepository {

    /**
     * Used when isCrossAppEnable is true and built with catalog argument 1, while fallbackSource
     * uses 0.
     */
    private val primarySource: SessionLocalDataSource =
        SessionLocalDataSource(
            teamCatalog = AuthPropertyCatalog(1)
        )
    private val fallbackSource: SessionLocalDataSource =
        SessionLocalDataSource(
            teamCatalog = AuthPropertyCatalog(0)
        )

    /**
     * The fallback store is read only when the primary read returns null, which happens when the
     * rebuilt Session fails isValid.
     */
    suspend fun get(): Session? = getByStorage(isCrossAppEnable = true) ?: getByStorage(isCrossAppEnable = false)

    private suspend fun getAccessTokenEnvelopes(isCrossAppEnable: Boolean): List<AccessTokenEnvelope?>? =
        getResource(isCrossAppEnable, "access_token_envelopes")?.takeIf {
            it.isNotEmpty()
        }?.let {
            deserializeList(it)
        }

    @Suppress("SwallowedException") //Handled by BugSnag
    private inline fun deserializeList(json: String): List<AccessTokenEnvelope?>? =
        try {
            // The anonymous TypeToken subclass carries the generic element type, so Gson builds
            // AccessTokenEnvelope items rather than untyped maps.
            val typeToken = object : TypeToken<List<AccessTokenEnvelope?>>() {}
            GsonParser.getInstance().fromJson(json, typeToken.type)
        } catch (exception: Exception) {
            com.bugsnag.android.d.t("SessionRepository: JSON could not be parsed.", exception)
            null
        }

    /**
     * All twelve keys are read even when earlier ones are missing, and the Session is returned
     * only if its isValid check passes, otherwise null.
     */
    private suspend fun getByStorage(isCrossAppEnable: Boolean): Session? = Session(
        getResource(isCrossAppEnable, "user_id"),
        getResource(isCrossAppEnable, "nickname"),
        getResource(isCrossAppEnable, "site_id"),
        getResource(isCrossAppEnable, "device_id"),
        getResource(isCrossAppEnable, "access_token"),
        getResource(isCrossAppEnable, "firstname"),
        getResource(isCrossAppEnable, "lastname"),
        getResource(isCrossAppEnable, "email"),
        getScopes(isCrossAppEnable),
        getAccessTokenEnvelopes(isCrossAppEnable),
        getResource(isCrossAppEnable, "operator_id"),
        getResource(isCrossAppEnable, "root_user_id")
    ).takeIf {
        it.isValid()
    }

    private suspend fun getResource(isCrossAppEnable: Boolean, key: String): String? =
        try {
            if (isCrossAppEnable) {
                primarySource.getString(key)
            } else {
                fallbackSource.getString(key)
            }
        } catch (ex: Throwable) {
            // A failure for one key is reported together with that key and yields null, so the
            // remaining fields are still read.
            CrashTracker.trackException(GetStorageValueException(key, ex))
            null
        }

    /**
     * Example: a stored "read,write,read" becomes the set {read, write}, and a missing key gives
     * null.
     */
    private suspend fun getScopes(isCrossAppEnable: Boolean): Set<String>? =
        getResource(isCrossAppEnable, "scopes")?.split(",")?.toSet()

    @Suppress("SwallowedException") //Handled by crash tracking
    private suspend fun putResource(isCrossAppEnable: Boolean, key: String, value: String?) {
        try {
            val target: SessionLocalDataSource = if (isCrossAppEnable) primarySource else fallbackSource
            // A non-null value is written and a null value deletes the key; if findTransaction
            // returns null for the key, nothing is done.
            value?.let {
                (target.findTransaction(key) as DefaultKvsTransaction?)?.let { t -> suspendCoroutineUninterceptedOrReturn<Any?> { c -> t.putAsync(it, c) } }
                // Returning Unit keeps the elvis below from also running a delete after a write,
                // even when no transaction was found.
                Unit
            } ?: (target.findTransaction(key) as DefaultKvsTransaction?)?.let { t -> suspendCoroutineUninterceptedOrReturn<Any?> { c -> t.deleteAsync(c) } }
        } catch (exception: Throwable) {
            // Errors are reported per key and not rethrown, so remove and save go on with the
            // remaining keys.
            CrashTracker.trackException(SaveStorageValueException(key, exception))
        }
    }

    suspend fun remove() {
        // Clears every session key in the primary store first, then in the fallback store.
        sessionKeys.forEach { sessionKey -> putResource(isCrossAppEnable = true, sessionKey, null) }
        sessionKeys.forEach { sessionKey -> putResource(isCrossAppEnable = false, sessionKey, null) }
    }

    @Suppress("SwallowedException") //Handled by BugSnag
    suspend fun save(session: Session, isCrossAppEnable: Boolean) {
        val scopes: String? = session.scopes?.joinToString(",")
        var jsonString: String? = null
        val serializedAccessTokenEnvelopes: List<AccessTokenEnvelope?>? = session.accessTokenEnvelopes
        // A null or empty envelope list, or one Gson cannot serialize, leaves jsonString null,
        // which deletes the stored envelopes.
        if (serializedAccessTokenEnvelopes != null) {
            try {
                if (serializedAccessTokenEnvelopes.isNotEmpty()) {
                    val jsonAccessTokenEnvelopes: String = GsonParser.getInstance().toJson(serializedAccessTokenEnvelopes)
                    jsonString = String(jsonAccessTokenEnvelopes.toByteArray(), Charsets.UTF_8)
                }
            } catch (exception: Exception) {
                jsonString = null
                val message = "Auth: error serializing access token envelopes."
                com.bugsnag.android.d.t(message, exception)
            }
        }
        // These keys match sessionKeys, so a save rewrites or deletes every entry in the chosen
        // store only, and the other store is left untouched.
        val updatedItems: Map<String, String?> = mapOf(
            "access_token" to session.accessToken,
            "device_id" to session.deviceProfileId,
            "user_id" to session.userId,
            "site_id" to session.siteId,
            "nickname" to session.nickname,
            "firstname" to session.firstName,
            "lastname" to session.lastName,
            "email" to session.email,
            "operator_id" to session.operatorId,
            "root_user_id" to session.rootUserId,
            "scopes" to scopes,
            "access_token_envelopes" to jsonString
        )
        updatedItems.forEach { (key, value) ->
            putResource(isCrossAppEnable = isCrossAppEnable, key = key, value = value)
        }
    }

    companion object {

        /**
         * Keys cleared by remove; they must stay in step with the keys that save writes and
         * getByStorage reads.
         */
        private val sessionKeys = listOf(
            "access_token",
            "device_id",
            "user_id",
            "site_id",
            "nickname",
            "firstname",
            "lastname",
            "email",
            "operator_id",
            "root_user_id",
            "scopes",
            "access_token_envelopes"
        )
    }
}
