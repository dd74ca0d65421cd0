/*
 * Makes sure an RSA key pair and a secret key exist, and records success as a flag in both the
 * repository's local state and a key-value store. ensureKeysGenerated first checks the in-memory
 * flag, then falls back to the stored flag, and creates keys only when neither gives a value. Both
 * generators are built when the class is constructed and shared through static fields, so later
 * instances reuse them. Key creation errors are turned into crypto results, never thrown.
 */
package com.quanerex.android.authentication_enrollment.usecase

import android.content.Context
import androidx.activity.result.contract.a
import com.facebook.appevents.h
import com.facebook.imagepipeline.cache.k
import com.quanerex.android.authentication_enrollment.data.repository.EnrollmentRepository
import com.quanerex.android.authentication_enrollment.data.source.EnrollmentLocalState
import com.quanerex.android.authentication_enrollment.data.source.EnrollmentStorageCatalog
import com.quanerex.android.local.storage.kvs.defaults.DefaultKvsTransaction
import com.quanerex.android.local.storage.result.Failure
import com.quanerex.android.local.storage.result.Success
import com.quanerex.android.mobile_cryptography.core.domain.error.CryptoError
import com.quanerex.android.mobile_cryptography.core.domain.results.Failure as CryptoFailure
import com.quanerex.android.mobile_cryptography.core.domain.results.Success as CryptoSuccess
import com.quanerex.android.mobile_cryptography.core.domain.service.KeyManager
import com.quanerex.android.mobile_cryptography.core.infrastructure.repository.KeyRepositoryNative
import com.quanerex.android.mobile_cryptography.core.infrastructure.service.AliasProvider
import com.quanerex.android.mobile_cryptography.core.infrastructure.service.RsaKeyService
import com.quanerex.android.mobile_cryptography.core.infrastructure.service.SecretKeyService
import io.reactivex.internal.operators.observable.b

/**
 * Ensures that both device keys, the asymmetric key pair and the symmetric secret key,
 * are created, keeping the outcome in the local cache and in local storage.
 */
internal class CryptoKeysInitializer(
    private val context: Context,
    private val source: EnrollmentRepository
) {

    /**
     * Initialized at construction, so creating this class also builds the shared asymmetric
     * generator if it is not there yet.
     */
    private var asymmetricKeyGenerator: a = getAsymmetricKeyGenerator()

    private var symmetricKeyGenerator: a = getSymmetricKeyGenerator()

    // ----- Public methods -----

    fun ensureKeysGenerated() {
        val cache = source.localState
        // Storage is read only when the cache holds null; a cached true or false skips the read.
        val changes = cache.hasCreatedKeys
            ?: hasPersistedKeyChanges(cache)

        // Generation runs only when both sources give null; a stored false also skips it, the same
        // as true.
        changes ?: run {
            // The && short-circuits, so the secret key is attempted only after the key pair
            // succeeds.
            val successfulGenerations = generateAsymmetricKeyPair() is CryptoSuccess &&
                generateSymmetricSecretKey() is CryptoSuccess

            // If either step fails, no flag is written and the next call tries both keys again.
            if (successfulGenerations) {
                // The cache is set before the write, so it reads true for the rest of the session
                // even if the storage write is skipped.
                source.localState.hasCreatedKeys = true
                persistKeysChange()
            }
        }
    }

    // ----- Private methods -----

    // Reads the stored flag into the cache; storage errors go to the cache's failure callback.
    private fun hasPersistedKeyChanges(cache: EnrollmentLocalState): Boolean? =
        when (val transactionResult = b.H(EnrollmentStorageCatalog.generatedCryptoKeysKey, EnrollmentStorageCatalog.enrollmentKey)) {
            is Success -> {
                // A failed read counts as null, which both the caller and the cache treat as "not
                // known yet".
                val persisted = when (val readResult = (transactionResult.value as DefaultKvsTransaction).read()) {
                    is Failure -> null
                    is Success -> readResult.value
                    else -> throw NoWhenBranchMatchedException()
                } as Boolean?
                cache.hasCreatedKeys = persisted
                persisted
            }
            is Failure -> {
                // A failed transaction is reported through the cache's callback and still returns
                // null, so key generation goes ahead.
                cache.onFailure.invoke(transactionResult.error)
                null
            }
            else -> throw NoWhenBranchMatchedException()
        }

    private fun persistKeysChange() {
        // Opens the same key-value entry that hasPersistedKeyChanges reads, so the written flag is
        // found on a later run.
        val transaction = when (val transactionResult = b.H(EnrollmentStorageCatalog.generatedCryptoKeysKey, EnrollmentStorageCatalog.enrollmentKey)) {
            is Failure -> null
            is Success -> transactionResult.value as DefaultKvsTransaction
            else -> throw NoWhenBranchMatchedException()
        }
        // When the transaction could not be opened, nothing is written and no error is reported.
        transaction?.write(true)
    }

    private fun generateAsymmetricKeyPair() =
        try {
            // A false return is turned into a failure with a fixed message, and a thrown exception
            // keeps its own message when it has one.
            val success = (asymmetricKeyGenerator.a_3 as KeyManager).ensureKeyExists(null)

            if (success) {
                CryptoSuccess(true)
            } else {
                CryptoFailure(
                    CryptoError("Internal error: unable to create KeyPair")
                )
            }
        } catch (error: Exception) {
            CryptoFailure(
                CryptoError(
                    error.message
                        ?: "Internal error: unable to create KeyPair"
                )
            )
        }

    private fun generateSymmetricSecretKey() =
        try {
            // Same handling as the key pair, with secret-key messages.
            val success = (symmetricKeyGenerator.a_3 as KeyManager).ensureKeyExists(null)

            if (success) {
                CryptoSuccess(true)
            } else {
                CryptoFailure(
                    CryptoError("Internal error: unable to create SecretKey")
                )
            }
        } catch (error: Exception) {
            CryptoFailure(
                CryptoError(
                    error.message
                        ?: "Internal error: unable to create SecretKey"
                )
            )
        }

    // The shared generator is created once and reused afterwards.
    private fun getAsymmetricKeyGenerator(): a {
        // The generator is kept in a static field, so every instance after the first gets the same
        // one.
        if (h.T == null) {
            val generator = RsaKeyService(
                k(),
                KeyRepositoryNative(),
                AliasProvider(Any()),
            )
            h.T = a(generator)
        }

        // After the assignment above, the field is expected to be set, so the throw acts only as a
        // guard.
        return h.T ?: throw UninitializedPropertyAccessException(
            "lateinit property generateAsymmetricKeyPair has not been initialized"
        )
    }

    // The shared generator is created once and reused afterwards.
    private fun getSymmetricKeyGenerator(): a {
        // Works the same way as the asymmetric getter, using its own static field.
        if (h.U == null) {
            val generator = SecretKeyService(
                com.quanerex.android.mobile_cryptography.core.infrastructure.encoder.PublicKeyEncoder(),
                a()
            )
            h.U = a(generator)
        }

        return h.U ?: throw UninitializedPropertyAccessException(
            "lateinit property generateSymmetricSecretKey has not been initialized"
        )
    }
}
