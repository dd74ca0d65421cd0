package com.quanerex.android.authentication_enrollment.data.repository

import com.quanerex.android.authentication_enrollment.data.model.EnrollmentSavePublicKeyBody
import com.quanerex.android.authentication_enrollment.data.model.EnrollmentSession
import com.quanerex.android.authentication_enrollment.data.model.EnrollmentUpdatePublicKeyBody
import com.quanerex.android.authentication_enrollment.data.source.EnrollmentLocalState
import com.quanerex.android.authentication_enrollment.data.source.EnrollmentStorageCatalog
import com.quanerex.android.authentication_enrollment.networking.EnrollmentServiceProvider
import com.quanerex.android.local.storage.catalog.PropertyId
import com.quanerex.android.local.storage.kvs.defaults.DefaultKvsTransaction
import com.quanerex.android.local.storage.result.Failure
import com.quanerex.android.local.storage.result.Success
import io.reactivex.internal.operators.observable.b
import retrofit2.Response

/**
 * The enrollment repository: the pending-enrollment flag (cached in the local state and kept in
 * enrollment storage) and the public-key requests of the enrollment service.
 */
class EnrollmentRepository internal constructor(
    @JvmField internal val serviceProvider: EnrollmentServiceProvider,
    @JvmField val localState: EnrollmentLocalState,
) {

    /**
     * The in-memory flag changes first. If storage cannot be opened, the write is dropped without
     * notice while the cache still holds the new value.
     */
    fun A(enabled: Boolean) {
        localState.cachedFlag = enabled
        (transaction(EnrollmentStorageCatalog.pendingEnrollmentKey).value as DefaultKvsTransaction?)?.write(enabled)
    }

    /**
     * A cached flag skips storage. If the read returns Failure, null is cached, so the next call
     * tries storage again. If storage cannot be opened, onFailure is invoked, null is returned and
     * the cache is left as it was.
     */
    fun r(): Boolean? {
        localState.cachedFlag?.let { return it }
        return when (val result = transaction(EnrollmentStorageCatalog.pendingEnrollmentKey)) {
            is Success -> ((result.value as DefaultKvsTransaction).read().value as Boolean?).also { localState.cachedFlag = it }
            else -> null.also { localState.onFailure.invoke(result.error) }
        }
    }

    /**
     * The cache is cleared before the storage delete, so it stays cleared even if the delete
     * fails. A failed delete throws its error. A failure to open storage is passed to onFailure
     * instead.
     */
    fun i() {
        localState.cachedFlag = null
        delete(EnrollmentStorageCatalog.pendingEnrollmentKey)
    }

    // Clears the flag first. If that throws, the stored key-generation flag is left untouched.
    fun l() {
        i()
        localState.hasCreatedKeys = null
        delete(EnrollmentStorageCatalog.generatedCryptoKeysKey)
    }

    // The session token is sent as a bearer authorization header.
    suspend fun B(
        session: EnrollmentSession, pathId: String, publicKey: String, sessionType: String,
        keyValue: String, enrollType: String, kid: String,
    ): Response<Void> = serviceProvider.getEnrollmentService().savePublicKey(
        "Bearer " + session.accessToken, pathId, session.userId,
        EnrollmentSavePublicKeyBody(publicKey, sessionType, keyValue, enrollType, kid, session.envelopes),
    )

    // Same header rule as B. The body carries only the key and the session envelopes.
    suspend fun D(session: EnrollmentSession, pathId: String, publicKey: String): Response<Void> =
        serviceProvider.getEnrollmentService().updatePublicKey(
            "Bearer " + session.accessToken, pathId, session.userId,
            EnrollmentUpdatePublicKeyBody(publicKey, session.envelopes),
        )

    private fun transaction(property: PropertyId) = b.H(property, EnrollmentStorageCatalog.enrollmentKey)

    private fun delete(property: PropertyId) {
        val result = transaction(property)
        if (result is Success) {
            val removal = (result.value as DefaultKvsTransaction).execute()
            if (removal is Failure) throw removal.error
        }
        result.error?.let { localState.onFailure.invoke(it) }
    }
}
