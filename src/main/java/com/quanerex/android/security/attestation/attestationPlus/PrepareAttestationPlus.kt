/*
 * Makes sure a server-issued public key for the current Android id is held in memory and in
 * storage, so a later token request can encrypt without a network call. invoke checks the feature
 * flag and hashes the Android id. It returns early when the stored key has not expired and is
 * bound to the same id. Otherwise it generates a key pair and sends the Base64 public half with
 * the hashed id. It then decrypts the server reply with the keystore, parses it and saves it.
 * Failures are reported through the tracker and not thrown to the caller.
 */
package com.quanerex.android.security.attestation.attestationPlus

import android.content.Context
import android.util.Base64
import com.google.gson.Gson
import com.quanerex.android.accountrecovery.networking.AccountRecoveryServices
import com.quanerex.android.devices_sdk.devices.helpers.Utils
import com.quanerex.android.remote.configuration.keepnite.FeatureFlags
import com.quanerex.android.on.demand.resources.core.support.DispatcherProvider
import com.quanerex.android.security.attestation.attestationPlus.model.PublicKeyDecrypt
import com.quanerex.android.security.attestation.attestationPlus.model.PublicKeyDecryptLocal
import com.quanerex.android.security.attestation.attestationPlus.model.PublicKeyRequest
import com.quanerex.android.security.attestation.attestationPlus.utils.AttestationPlusCrypto
import com.quanerex.android.security.attestation.commons.FeatureFlagKey
import com.quanerex.android.security.attestation.playIntegrity.source.PublicKeyDecryptLocalSource
import com.quanerex.android.security.attestation.playIntegrity.utils.AttestationStorageKeys
import java.util.Date

internal class PrepareAttestationPlus(
    private val networkHolder: AccountRecoveryServices,
    private val cryptoHelper: AttestationPlusCrypto,
    private val sessionSource: PublicKeyDecryptLocalSource
) {
    suspend fun invoke(
        context: Context,
        origin: String,
        timeout: Long,
        tag: String,
        androidId: String
    ) {
        val tracker = AttestationPlusTracker(origin, tag)

        try {
            // step flag
            val flag = DispatcherProvider.flagName(FeatureFlagKey.IS_SECURITY_ATTEST_TOKEN_PLUS_PREPARE_ENABLED)
            val isEnabled = FeatureFlags.flagProvider?.isFlagEnabled(context, flag, false) ?: false
            FeatureFlags.trackFlag(flag, isEnabled)
            // When the flag is off, nothing is tracked and any existing key is left as it is.
            if (!isEnabled) return

            // step get android id
            val id: String? = Utils.hashSha256(androidId)
            if (id == null) {
                val message = "Android id not found"
                tracker.trackPrepareFailure(message)
                // This exception is caught by the handler below, which reports the same message a
                // second time.
                throw Exception(message)
            }
            // step check if the key exists
            val publicKeyDecryptLocal = sessionSource.publicKeyDecryptLocal
            // A missing key has its exp treated as 0, so it always counts as expired and a new key
            // is requested.
            val publicKeyExpired: Boolean = (publicKeyDecryptLocal?.exp ?: 0L) <= Date().time
            val idNotEqual: Boolean = publicKeyDecryptLocal?.let {
                it.androidId != androidId
            } ?: true
            // The early return needs both conditions: the key is unexpired and its androidId
            // matches the raw id passed in. The comparison uses the raw id, not the hashed one.
            if (!publicKeyExpired && !idNotEqual) return

            // step prepare keys
            tracker.sendIfEnabled(tracker.createTrackBuilder("/auth/attestation_plus/prepare/request"))
            val keyPair = cryptoHelper.generateKeyPair()
            // URL_SAFE and NO_WRAP give a single-line Base64 string with no plus or slash
            // characters.
            val publicKey = Base64.encodeToString(keyPair.public.encoded, Base64.URL_SAFE or Base64.NO_WRAP)
            val body = PublicKeyRequest(publicKey, id)

            // Network or service errors throw and end up in the catch block. A null result from
            // decryptWithKeystore skips the parsing and leads to the failure branch.
            val publicKeyDecrypt = networkHolder
                .getAttestationService(timeout)
                .requestPublicKey(body)
                .let { cryptoHelper.decryptWithKeystore(it.publicKeyEncrypted) }
                ?.let {
                    // Malformed JSON gives null instead of throwing, so it is reported as a
                    // decryption error.
                    runCatching { Gson().fromJson(it, PublicKeyDecrypt::class.java) }
                    .getOrNull()
                }

            if (publicKeyDecrypt != null) {

                val decryptLocal = PublicKeyDecryptLocal(
                    publicKeyDecrypt.publicKey,
                    publicKeyDecrypt.exp,
                    androidId
                )
                // The in-memory copy is what getCachedToken checks, and saving it under
                // publicKeyKey persists the same object.
                sessionSource.publicKeyDecryptLocal = decryptLocal

                sessionSource.saveObject(AttestationStorageKeys.publicKeyKey, decryptLocal)

                tracker.sendIfEnabled(tracker.createTrackBuilder("/auth/attestation_plus/prepare/success"))
                return
            } else {
                // No key is stored, so an older key, if any, stays in sessionSource.
                tracker.trackPrepareFailure("Error decrypting public key")
                return
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // The message falls back to the cause's message and then to a fixed text, so the
            // tracker always gets a non-null string.
            tracker.trackPrepareFailure(e.message ?: e.cause?.message ?: "Generic error prepare attestation plus")
        }
    }
}
