/*
 * Supplies attestation signatures to callers and keeps the cached attestation token behind them
 * fresh. A retrieve call reads the cached token, reuses it once if it has not expired, and signs
 * it with the stored link seed. When the plus mode is on, it joins that signature with a cached
 * plus token, and it can then start a background prepare run. Preparing asks the server for a new
 * attest token, optionally obtains an integrity token and associates the two, which may return a
 * new link seed, and then stores the attest token. All background work runs on the single scope
 * field, and every path shares the token store and the config object.
 */
package com.quanerex.android.security.attestation.playIntegrity

import android.content.Context
import com.quanerex.android.accountrecovery.networking.AccountRecoveryServices
import com.quanerex.android.commons.crashtracking.CrashTracker
import com.quanerex.android.commons.crashtracking.TrackableException
import com.quanerex.android.devices_sdk.devices.MobileDeviceProfileSession
import com.quanerex.android.devices_sdk.devices.helpers.Utils
import com.quanerex.android.security.attestation.AttestationCallback
import com.quanerex.android.security.attestation.AttestationService
import com.quanerex.android.security.attestation.AttestationTracker
import com.quanerex.android.security.attestation.RunningMode
import com.quanerex.android.security.attestation.attestationPlus.AttestationPlusImpl
import com.quanerex.android.security.attestation.commons.MainThreadRunner
import com.quanerex.android.security.attestation.exception.AttestationAssociateException
import com.quanerex.android.security.attestation.exception.CreateAttestException
import com.quanerex.android.security.attestation.playIntegrity.model.AssociateToken
import com.quanerex.android.security.attestation.playIntegrity.model.AssociateTokenRequest
import com.quanerex.android.security.attestation.playIntegrity.model.AttestTokenRequest
import com.quanerex.android.security.attestation.playIntegrity.model.CachedAttestToken
import com.quanerex.android.security.attestation.playIntegrity.model.LinkSeed
import com.quanerex.android.security.attestation.playIntegrity.model.PiToken
import com.quanerex.android.security.attestation.playIntegrity.model.TokenCreatedResponse
import com.quanerex.android.security.attestation.playIntegrity.repository.AttestTokenRepository
import com.quanerex.android.security.attestation.playIntegrity.repository.PlayIntegrityTokenRepository
import com.quanerex.android.security.attestation.playIntegrity.source.AttestationTokenStore
import com.quanerex.android.security.attestation.playIntegrity.source.ConfigSource
import com.quanerex.android.security.attestation.playIntegrity.source.LinkSeedSource
import com.quanerex.android.security.attestation.playIntegrity.utils.AttestationConfig
import com.quanerex.android.security.attestation.playIntegrity.utils.AttestationStorageKeys
import com.quanerex.android.security.attestation.playIntegrity.utils.Errors
import com.quanerex.android.security.attestation.playIntegrity.utils.PackageAppNames
import com.quanerex.android.security.attestation.playIntegrity.utils.retryIO
import kotlinx.coroutines.launch
import java.util.Formatter
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

internal object AttestationServiceImpl : AttestationService {

    /**
     * Every launch in this object uses this scope, whose context includes Dispatchers.Default, so
     * background work runs off the main thread and callback results reach callers through
     * MainThreadRunner.
     */
    private val scope = com.facebook.appevents.codeless.l.a(
        com.google.mlkit.vision.common.internal.c.a() + kotlinx.coroutines.Dispatchers.Default
    )
    internal val repository = PlayIntegrityTokenRepository()
    /**
     * Holds the cached attest token together with the config and link seed sources; signToken
     * reads the link seed from here and changeUse writes consumed tokens back through it.
     */
    internal val eventBus = AttestationTokenStore(ConfigSource(), LinkSeedSource())
    /**
     * One instance is shared by the attest token repository and the plus service.
     */
    private val actionHandler = AccountRecoveryServices()
    internal val attestRepository = AttestTokenRepository(actionHandler)
    /**
     * Many methods read their feature flags and retry settings from this object; the retrieve
     * methods call initialize on it before reading them.
     */
    internal val config = AttestationConfig()
    internal val attestationPlusService = AttestationPlusImpl(actionHandler, config)

    // Marks the cached token as consumed and persists the change in the background.
    private fun changeUse(attestToken: CachedAttestToken) {
        // The flag is set on the passed object right away, so a prepare run launched afterwards
        // with this same object sees it as no longer reusable and fetches a fresh token.
        attestToken.valid = true
        scope.launch {
            // The persisted copy is reloaded and flagged here rather than the passed object, so
            // the in-memory instance and the stored one are updated separately.
            eventBus.getToken()?.let {
                it.valid = true
                eventBus.storeToken(it)
            }
        }
    }

    /**
     * Refreshes the cached token unless the given one can still be reused. The previous token
     * string, possibly null, goes into the new request, and a creation failure is tracked and
     * swallowed, so a background caller never sees it.
     */
    internal suspend fun executePrepare(
        context: Context,
        fsUuid: String?,
        runningMode: RunningMode,
        trackBuilder: AttestationTracker,
        localToken: CachedAttestToken?
    ) {
        if (localToken != null && isTokenValid(localToken)) return
        trackBuilder.trackAttestationStart(runningMode)
        try {
            val tokenResponse = createAttestToken(context, localToken?.token, fsUuid, trackBuilder)
            processAttestTokenResponse(context, tokenResponse, trackBuilder)
        } catch (createException: CreateAttestException) {
            trackBuilder.trackNonceFailure("Create Attest failure: ${createException.message}")
        }
    }

    private suspend fun wrapOnSuccessUI(
        callback: AttestationCallback,
        attestToken: String,
        attestationPlusToken: String,
        mainThreadRunner: MainThreadRunner,
        context: Context
    ) {
        // Without the plus mode the raw attest token is passed on unchanged and
        // attestationPlusToken is ignored.
        var signature = attestToken
        if (config.plusEnabled) {
            // With the plus mode on, the two tokens are joined as "attest:plus" and formatted
            // together with the app's package name.
            signature = PackageAppNames.formatAttestationName(
                "$attestToken:$attestationPlusToken",
                context.packageName
            )
        }
        // The callback always runs on the main thread through the runner, even though this method
        // is reached from the background scope.
        mainThreadRunner.runOnMain {
            callback.onSuccess(signature)
        }
    }

    // A cached token can be reused while it has not expired and has not been consumed yet.
    internal fun isTokenValid(item: CachedAttestToken) =
        item.expirationDate > com.bugsnag.android.d.c() && !item.valid

    internal suspend fun processAttestTokenResponse(
        context: Context,
        response: TokenCreatedResponse,
        trackBuilder: AttestationTracker
    ) {
        // When the response asks for no integrity token, the attest token is stored as is.
        if (!response.piToken.isGenerate) {
            eventBus.storeToken(response.attestToken)
        } else {
            // Generation and association run inside runCatching, so any failure is tracked here
            // and not rethrown; the attest token is then not stored, and the previous cache stays
            // in place.
            val result = runCatching {
                generatePlayIntegrityToken(
                    context,
                    response.piToken,
                    response.attestToken,
                    trackBuilder
                )
                eventBus.storeToken(response.attestToken)
            }
            if (result.isFailure) {
                trackBuilder.sendIfEnabled(
                    trackBuilder.createTrackBuilder("/auth/attestation/signature/fail")
                        .withData("reason", "attestation_play_integrity_failed")
                        .withData("token_type_pi", response.piToken.type.name)
                )
            }
        }
    }

    // Appends a signature made with the stored link seed; v2 uses HMAC-SHA256.
    private fun signToken(token: String, hashv2: Boolean): String {
        val linkSeedSource = eventBus.linkSeedSource
        // The in-memory link seed is preferred, and storage is read only when it is absent; with
        // no seed at all the token is returned unsigned.
        val runningUnit: LinkSeed? = linkSeedSource.linkSeed
            ?: linkSeedSource.loadObject(AttestationStorageKeys.linkSeedKey, LinkSeed::class.java) as LinkSeed?

        runningUnit?.let { config ->
            var hashService: String? = null
            // Example for token "abc": v2 yields "abc." followed by 64 lowercase hex characters of
            // the HMAC keyed with the seed's token, then ".v2".
            if (hashv2) run {
                try {
                    val baseKey = config.token
                    // The key comes from the seed's token string bytes in the platform default
                    // charset, as does the signed message.
                    val secretKey = SecretKeySpec(baseKey.toByteArray(), "HmacSHA256")
                    val mac = Mac.getInstance("HmacSHA256")
                    mac.init(secretKey)
                    val hash = mac.doFinal(token.toByteArray())
                    val formatter = Formatter()
                    for (b in hash) {
                        // %02x on a Byte prints its unsigned value in two digits, so each of the
                        // 32 MAC bytes becomes exactly two characters.
                        formatter.format("%02x", b)
                    }
                    hashService = formatter.toString()
                } catch (e: Exception) {
                    // A MAC failure leaves hashService null, so the unsigned token is returned
                    // below.
                    e.printStackTrace()
                }

                if (hashService != null) {
                    hashService = "$token." + hashService.toString() + ".v2"
                }
            } else {
                // Version one hashes the token concatenated with the seed's token, giving
                // "abc.<hash>" for token "abc".
                hashService = Utils.hashSha256(token + config.token)
                if (hashService != null) {
                    hashService = "$token.$hashService"
                }

            }

            // Non-local return: a signed value leaves signToken here, and otherwise control falls
            // through to return the bare token.
            hashService?.let { return it }
        }

        return token
    }

    @Throws(AttestationAssociateException::class)
    private suspend fun generatePlayIntegrityToken(
        context: Context,
        piToken: PiToken,
        localToken: CachedAttestToken,
        trackBuilder: AttestationTracker
    ) {
        // The integrity request is retried with the retry count, maximum delay and backoff
        // multiplier from config, and each attempt receives retryIO's lambda argument.
        val playIntegrity = retryIO(
            maxAttempts = config.retryCount,
            maxDelaySeconds = config.maxDelaySeconds,
            backoffMultiplier = config.backoffMultiplier,
            block = {
                requestIntegrityTokenAttempt(trackBuilder, it, piToken, context)
            }
        )

        trackBuilder.sendIfEnabled(
            trackBuilder.createTrackBuilder("/auth/attestation/signature/created")
                .withData("token_type_pi", piToken.type.name)
        )

        // The association request pairs the cached attest token with the integrity token just
        // obtained.
        val bodyData = AssociateTokenRequest(
            AssociateToken(localToken.token, playIntegrity)
        )
        // Association is retried with only the retry count, without the delay settings passed
        // above.
        val response = retryIO(config.retryCount) {
            attestRepository.associateAttestToken(trackBuilder, bodyData, context, it)
        }

        if (response.isSuccessful) {
            trackBuilder.sendIfEnabled(
                trackBuilder.createTrackBuilder("/auth/attestation/associate/created")
            )

            // A seed returned by the server replaces the current one both in memory and in
            // storage, so the next signToken call signs with it; a missing seed leaves the old
            // one.
            val linkSeed = response.body()?.linkSeed
            if (linkSeed != null) {
                eventBus.linkSeedSource.linkSeed = linkSeed
                eventBus.linkSeedSource.saveObject(
                    AttestationStorageKeys.linkSeedKey,
                    linkSeed
                )
            }
        } else {
            val failMessage = "Associate failure: ${response.message()}"
            trackBuilder.sendIfEnabled(
                trackBuilder.createTrackBuilder("/auth/attestation/associate/fail")
                    .withData("reason", failMessage)
            )
            // Thrown so that processAttestTokenResponse skips storing the attest token.
            throw AttestationAssociateException(Exception("Failure associate attest token"))
        }
    }

    @Throws(CreateAttestException::class)
    internal suspend fun createAttestToken(
        context: Context,
        attestToken: String?,
        fsUuid: String?,
        trackBuilder: AttestationTracker
    ): TokenCreatedResponse {
        return try {
            // The request carries a device profile built from the context, the previous token,
            // fsUuid and the tracker's session id.
            val request = AttestTokenRequest(
                MobileDeviceProfileSession(context),
                attestToken,
                fsUuid,
                trackBuilder.sessionId
            )
            val response = retryIO(config.retryCount) {
                attestRepository.requestAttestToken(trackBuilder, request, context, it)
            }

            trackBuilder.sendIfEnabled(
                trackBuilder.createTrackBuilder("/auth/attestation/nonce/created")
            )

            response
        } catch (createException: Exception) {
            // Every exception, including those escaping retryIO, ends up here, so callers only see
            // CreateAttestException.
            trackBuilder.trackNonceFailure("Create Attest failure: ${createException.message}")
            // Wrap the failure after tracking it
            throw CreateAttestException(createException)
        }
    }

    /**
     * Returns a signature for the cached token without waiting on the network; the prepareSync
     * callback, launched afterwards in the background, is what refreshes the cache.
     */
    fun getAttestTokenCache(
        trackBuilder: AttestationTracker,
        prepareSync: suspend (CachedAttestToken?) -> Unit
    ): String? {
        // With tokenOnlyInMemory set, the token comes from the config source instead of the store.
        val localToken = if (config.tokenOnlyInMemory) eventBus.configSource.config else eventBus.getToken()
        var localAttestation: String? = null
        localToken?.let { item ->
            val valid = if (isTokenValid(item)) item else null
            if (valid != null) {
                // Consuming the token before signing means a later call gets no reusable token
                // from this same object.
                changeUse(valid)
                trackBuilder.sendIfEnabled(
                    trackBuilder.createTrackBuilder("/auth/attestation/signature/reuse")
                )
                localAttestation = signToken(valid.token, config.hmacEnabled)
            }
        }
        // Fallback: an expired or already consumed token is still signed and returned when
        // errorWithTokenEnabled is set; otherwise the result stays null.
        if (localAttestation == null && localToken != null && config.errorWithTokenEnabled) {
            localToken.token?.let {
                localAttestation = signToken(it, config.hmacEnabled)
            }
        }
        if (config.prepareSyncEnabled) {
            // The callback gets the same object that changeUse may just have flagged, so a reused
            // token triggers a fresh fetch, while an unusable one is passed on as the previous
            // token.
            scope.launch {
                prepareSync(localToken)
            }
        }
        return localAttestation
    }

    override fun prepareAttestation(
        context: Context,
        fsUuid: String?
    ) {
        scope.launch {
            // A null fsUuid is replaced with "unknown" before the call runs inside the scope.
            this.prepareAttestation(context, fsUuid ?: "unknown")
        }
    }

    override fun retrieveAttestationSignature(context: Context): String? {
        return try {
            // Everything here runs on the calling thread, including the cache read and signing;
            // any exception is reported to the crash tracker and yields null.
            config.initialize(context, "unknown")
            val trackBuilder = AttestationTracker("unknown", config.fsUuid)
            trackBuilder.trackAttestationStart(RunningMode.CACHE_ONLY)
            // The plus token is read only when the plus mode is on.
            val attestationPlusToken =
                if (config.plusEnabled) attestationPlusService.getCachedToken(context) else null
            val attestToken = getAttestTokenCache(trackBuilder) { localToken ->
                executePrepare(context, "unknown", RunningMode.CACHE_ONLY, trackBuilder, localToken)
            }
            if (config.plusEnabled) {
                // Missing parts are replaced by error message strings, so the joined value always
                // has both halves.
                val formattedToken = attestToken ?: errorMessage(Errors.EMPTY_ATTESTATION)
                val formattedPlusToken =
                    attestationPlusToken ?: errorMessage(Errors.EMPTY_ATTESTATION_PLUS)
                PackageAppNames.formatAttestationName(
                    "$formattedToken:$formattedPlusToken",
                    context.packageName
                )
            } else {
                // Without the plus mode the result may be null when no token could be signed.
                attestToken
            }
        } catch (exception: Exception) {
            CrashTracker.trackException(TrackableException("Retrieve attestation Failed", exception))
            println(exception.message)
            null
        }
    }

    override fun retrieveAttestationSignature(
        context: Context,
        source: String,
        callback: AttestationCallback
    ) {
        // Unlike the synchronous variant, this path records no start event and reports through
        // onSuccess even when a token is missing, with an error message string in its place.
        scope.launch {
            config.initialize(context, source)
            val trackBuilder = AttestationTracker(source, config.fsUuid)
            val attestationPlusToken =
                if (config.plusEnabled) attestationPlusService.getCachedToken(context) else null
            val attestToken = getAttestTokenCache(trackBuilder) { localToken ->
                executePrepare(context, source, RunningMode.CACHE_ONLY, trackBuilder, localToken)
            }
            wrapOnSuccessUI(
                callback,
                attestToken ?: errorMessage(Errors.EMPTY_ATTESTATION),
                attestationPlusToken ?: errorMessage(Errors.EMPTY_ATTESTATION_PLUS),
                MainThreadRunner(),
                context
            )
        }
    }
}
