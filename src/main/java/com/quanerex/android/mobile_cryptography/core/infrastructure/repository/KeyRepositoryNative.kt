/*
 * Wraps the AndroidKeyStore, loaded once when the repository is built, to read the private key or
 * encoded public key stored under an alias; both reads are synchronized on the instance.
 * Private-key failures become CryptoError, while public-key failures give null except an
 * unrecoverable key, which raises CryptoInvalidKey.
 */
package com.quanerex.android.mobile_cryptography.core.infrastructure.repository

import android.os.Build
import com.quanerex.android.mobile_cryptography.core.domain.error.CryptoError
import com.quanerex.android.mobile_cryptography.core.domain.error.CryptoInvalidKey
import java.security.KeyStore
import java.security.PrivateKey
import java.security.UnrecoverableKeyException

/**
 * Implementation for interacting with AndroidKeyStore.
 */
internal class KeyRepositoryNative {
    @JvmField
    var keyStore: KeyStore = KeyStore.getInstance("AndroidKeyStore")

    init {
        // Initialises the store without a stream or password; lookups on an unloaded KeyStore
        // throw.
        keyStore.load(null)
    }

    @Synchronized
    @Suppress("TooGenericExceptionCaught")
    fun getPrivateKey(alias: String): PrivateKey =
        try {
            // Up to three getKey calls run, each failure followed by a 100 ms sleep, so a key that
            // never appears fails after about 300 ms.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
                // On API 29 the lookup is retried with short pauses before the last attempt
                var privateKey: PrivateKey? = null
                repeat(times = 2) {
                    runCatching {
                        privateKey = keyStore.getKey(alias, null) as PrivateKey
                    }.onFailure {
                        // Throwables that are not Exceptions, such as Errors, are rethrown at once
                        // instead of retried.
                        if (it !is Exception) throw it
                        Thread.sleep(100)
                    }.onSuccess {
                        // Returns from getPrivateKey itself, skipping any remaining attempts.
                        return privateKey as PrivateKey
                    }
                }
                Thread.sleep(100)
                keyStore.getKey(alias, null) as PrivateKey
            } else {
                keyStore.getKey(alias, null) as PrivateKey
            }
        } catch (e: Exception) {
            throw CryptoError(
                e.message
                    ?: "Internal error: unable to obtain PrivateKey or PrivateKey does not exists"
            )
        }

    @Synchronized
    fun getPublicKeyBytes(alias: String): ByteArray? =
        try {
            // A missing alias gives a null certificate, so this throws and the method returns
            // null.
            keyStore.getCertificate(alias).publicKey.encoded
        } catch (e: Exception) {
            when (e) {
                is UnrecoverableKeyException ->
                    throw CryptoInvalidKey(
                        "PublicKey is unrecoverable"
                    )
                else -> null
            }
        }
}
