/*
 * Builds an encrypted attestation token from two caches that are filled ahead of time.
 * prepareAttestationPlus first runs PrepareAttestationPlus, which stores a server public key tied
 * to an Android id in sessionSource. When the feature flag and the device classification allow, it
 * then collects validations through the repository and stores them in validationsCache.
 * getCachedToken later reads both caches with no collection or network work, turns the validations
 * into JSON and encrypts them with the cached key. So the prepare call must run first, or
 * getCachedToken reports a missing key or missing validations.
 */
package com.quanerex.android.security.attestation.attestationPlus

import android.content.Context
import com.bugsnag.android.d
import com.google.gson.Gson
import com.quanerex.android.accountrecovery.networking.AccountRecoveryServices
import com.quanerex.android.on.demand.resources.core.support.DispatcherProvider
import com.quanerex.android.remote.configuration.keepnite.FeatureFlags
import com.quanerex.android.security.attestation.attestationPlus.dataSource.FileContentDataSource
import com.quanerex.android.security.attestation.attestationPlus.dataSource.HookDataSource
import com.quanerex.android.security.attestation.attestationPlus.dataSource.RootDetectionSource
import com.quanerex.android.security.attestation.attestationPlus.dataSource.SystemPropertiesDataSource
import com.quanerex.android.security.attestation.attestationPlus.dataSource.ValidationDataSource
import com.quanerex.android.security.attestation.attestationPlus.model.PublicKeyDecryptLocal
import com.quanerex.android.security.attestation.attestationPlus.model.Validations
import com.quanerex.android.security.attestation.attestationPlus.repository.ValidationRepositoryImpl
import com.quanerex.android.security.attestation.attestationPlus.utils.AttestationPlusCrypto
import com.quanerex.android.security.attestation.attestationPlus.utils.Errors
import com.quanerex.android.security.attestation.commons.FeatureFlagKey
import com.quanerex.android.security.attestation.commons.utils.ClassificationDevice
import com.quanerex.android.security.attestation.playIntegrity.errorMessage
import com.quanerex.android.security.attestation.playIntegrity.source.PublicKeyDecryptLocalSource
import com.quanerex.android.security.attestation.playIntegrity.utils.AttestationConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class AttestationPlusImpl(
    actionHandler: AccountRecoveryServices,
    private val integrityData: AttestationConfig,
) {
    private val repository = ValidationRepositoryImpl(
        SystemPropertiesDataSource(),
        HookDataSource(),
        FileContentDataSource(),
        RootDetectionSource()
    )

    private val validationsCache = ValidationDataSource()
    private val sessionSource = PublicKeyDecryptLocalSource()
    private val signer = AttestationPlusCrypto()
    /**
     * signer and sessionSource are the same instances passed to the prepare step, so the key it
     * stores is the one getCachedToken reads.
     */
    private val prepareAttestation = PrepareAttestationPlus(actionHandler, signer, sessionSource)

    // ***************************** Attestation Plus *********************************

    suspend fun createTokenAttestationPlus(context: Context, origin: String): String? = withContext(Dispatchers.IO) {
        // Runs the cache-only token path on the IO dispatcher.
        getCachedToken(context)
    }

    fun getCachedToken(context: Context): String? {
        // fsUuid is also the tracker tag, so without it the error is returned with no tracking
        // event.
        val hardId = integrityData.fsUuid ?: return errorMessage(Errors.DEVICE_ID_NOT_FOUND_ATTEST_PLUS)
        val tracker = AttestationPlusTracker("unknown", hardId)

        val androidId = integrityData.androidId ?: return errorMessage(Errors.ANDROID_ID_NOT_FOUND_ATTEST_PLUS).also { tracker.trackTokenFailure(it) }

        tracker.sendIfEnabled(tracker.createTrackBuilder("/auth/attestation_plus/token/cache/request"))

        // The key counts only if it is present, its exp is above d.c() and it was stored for this
        // same androidId. A key prepared for another id is ignored.
        val publicKeyDecryptLocal: PublicKeyDecryptLocal? = sessionSource.publicKeyDecryptLocal.takeIf {
                !(it == null || it.exp <= d.c() || it.androidId != androidId)
            }

        if (publicKeyDecryptLocal != null) {
            // A missing entry and an entry whose getExpiration() is at or below d.c() both give
            // null here.
            val validations = validationsCache.validations.takeUnless { it != null && it.getExpiration() <= d.c() }

            if (validations != null) {
                val tokenValidation = Gson().toJson(validations)
                // The whole validations object is encrypted as one JSON string with the server
                // key, not with the locally generated pair.
                val tokenEncrypted = signer.encryptWithPublicKey(tokenValidation, publicKeyDecryptLocal.publicKey)
                tracker.sendIfEnabled(tracker.createTrackBuilder("/auth/attestation_plus/token/cache/success"))
                return tokenEncrypted
            } else {
                tracker.trackTokenCacheFailure(errorMessage(Errors.VALIDATIONS_CACHE_NOT_FOUND_PLUS))
                return null
            }
        } else {
            // The error message string from errorMessage is what the caller receives in place of a
            // token.
            return errorMessage(Errors.KEY_NOT_FOUND_PLUS).also { tracker.trackTokenCacheFailure(it) }
        }
    }

    fun isAttestPlusAllowed(context: Context, tag: String): Boolean {
        val flag = DispatcherProvider.flagName(FeatureFlagKey.IS_SECURITY_ATTEST_PLUS_ENABLED)
        // A missing flag provider counts as disabled, and the flag's default is false.
        val isEnabled = FeatureFlags.flagProvider?.isFlagEnabled(context, flag, false) ?: false
        FeatureFlags.trackFlag(flag, isEnabled)
        return isEnabled && ClassificationDevice.isClassified(context, tag, ClassificationDevice.Type.ATTESTATION_PLUS)
    }

    /* How it works:
    * 1st: the prepare step is always called to pre cache the public key required to encrypt data
    *
    * 2nd: the validations are collected and cached unless a still valid cache exists
    * - getCachedToken encrypts the cached validations with the cached public key
    */

    suspend fun prepareAttestationPlus(
        context: Context,
        origin: String,
        timeout: Long,
        tag: String,
        androidId: String
    ) {
        prepareAttestation.invoke(context, origin, timeout, tag, androidId)
        if (isAttestPlusAllowed(context, tag)) {
            val currentValidations: Validations? = validationsCache.validations
            // Validations are collected again only when none are cached or the cached ones have
            // expired. Otherwise the existing entry is kept untouched.
            val isCurrentValidationsValid = currentValidations != null && currentValidations.getExpiration() > d.c()
            if (!isCurrentValidationsValid) {
                val validations = repository.validateAttestation(Dispatchers.IO)
                // only cache validations whose JSON fits the size limit
                if (Gson().toJson(validations).length <= 2200) {
                    validationsCache.validations = validations
                }
            }
        }
    }
}
