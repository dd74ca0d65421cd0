/*
 * Builds and caches three REST service proxies for account recovery, device attestation and face
 * authentication, each created on its first request and reused afterwards by the same
 * AccountRecoveryServices instance. Each getter checks its nullable field, builds a client only
 * when the field is null, creates the interface and returns the stored proxy. getService is the
 * ApiProvider entry point and hands out the same account recovery proxy as the direct getter.
 */
package com.quanerex.android.accountrecovery.networking

import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import com.quanerex.android.accountrecovery.data.service.AccountRecoveryApi as AccountRecoveryService
import com.quanerex.android.accountrecovery.data.source.remote.ApiProvider
import com.quanerex.android.flox.networking.factory.FloxConverterFactory
import com.quanerex.android.restclient.RestClient
import com.quanerex.android.restclient.RestClientBuilder
import com.quanerex.android.security.attestation.playIntegrity.service.AttestationApiService
import com.quanerex.android.security_two_fa.faceauth.domine.service.FaceAuthRxService
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import java.util.concurrent.TimeUnit

internal class AccountRecoveryServices : ApiProvider {

    /**
     * Delegates to the direct getter, so callers through ApiProvider and direct callers share one
     * proxy per instance.
     */
    override fun getService(): AccountRecoveryService = getAccountRecoveryService()

    /**
     * Stays null until the first call to getAccountRecoveryService.
     */
    private var accountRecoveryService: AccountRecoveryService? = null

    private var attestationService: AttestationApiService? = null

    private var faceAuthService: FaceAuthRxService? = null

    fun getAccountRecoveryService(): AccountRecoveryService {
        // The cache lives in this object, so each new AccountRecoveryServices builds its own
        // proxies.
        if (accountRecoveryService == null) {
            // All three timeouts use DEFAULT_TIMEOUT in seconds, so 15 gives 15 s for connect,
            // read and write each.
            val adapter = RestClient
                .builder("https://mobile.quanerex.com.ar/")
                .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .addConverterFactory(FloxConverterFactory.createDefault())
            accountRecoveryService = adapter.create(AccountRecoveryService::class.java)
        }
        // The field was assigned above whenever it was null, so the assertion holds on this path.
        return accountRecoveryService!!
    }

    /**
     * The timeout is in milliseconds and only applies on the first call; later calls return the
     * cached proxy whatever value is passed.
     */
    fun getAttestationService(timeout: Long): AttestationApiService {
        if (attestationService == null) {
            // Maps camelCase fields to snake_case JSON keys, so a field deviceToken is read and
            // written as device_token.
            val gson = GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()
            val adapter = RestClientBuilder()
                .connectTimeout(timeout, TimeUnit.MILLISECONDS)
                .readTimeout(timeout, TimeUnit.MILLISECONDS)
                .writeTimeout(timeout, TimeUnit.MILLISECONDS)
                .setBaseUrl("https://mobile.quanerex.com.ar/device_attestation/")
                .addConverterFactory(FloxConverterFactory.ofGson(gson))
            attestationService = adapter.create(AttestationApiService::class.java)
        }
        return attestationService!!
    }

    /**
     * Initializes the face authenticator service.
     *
     * @return [FaceAuthRxService]
     */
    fun getFaceAuthService(): FaceAuthRxService {
        // No explicit timeouts are set here, so the builder's defaults apply; the RxJava2 adapter
        // lets the interface return Rx types.
        if (faceAuthService == null) {
            val restClient = RestClient
                .builder("https://api.quanerex.com/authenticators/face/")
                .addConverterFactory(FloxConverterFactory.createDefault())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            faceAuthService = restClient.create(FaceAuthRxService::class.java)
        }
        return faceAuthService!!
    }

    companion object {
        /**
         * Read as seconds through TimeUnit.SECONDS in getAccountRecoveryService.
         */
        private const val DEFAULT_TIMEOUT: Long = 15
    }
}
