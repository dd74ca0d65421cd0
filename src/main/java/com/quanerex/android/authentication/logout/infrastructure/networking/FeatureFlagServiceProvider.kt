package com.quanerex.android.authentication.logout.infrastructure.networking

import com.quanerex.android.authentication.service.FeatureFlagService2 as FeatureFlagService
import com.quanerex.android.restclient.RestClient

/**
 * Holds the FeatureFlagService retrofit client, providing a single instance for all requests.
 */
internal class FeatureFlagServiceProvider {

    /** The service built on first use, kept for every later call. */
    var a: Any? = null

    private val baseUrl = "https://api.mercadopago.com/ignite/"

    /**
     * Provides a FeatureFlagService service from the FeatureFlagService retrofit client.
     *
     * @return the retrofit FeatureFlagService retrofit client.
     */
    fun getFeatureFlagService(): FeatureFlagService {
        // Built only on the first call; every later call returns the same cached client.
        if (a == null) {
            val restClientBuilder = RestClient.builder(baseUrl)

            // Applied to the builder before create, so the created client carries this
            // configuration.
            com.google.firebase.a.a(restClientBuilder)

            a = restClientBuilder.create(FeatureFlagService::class.java)
        }
        return a as FeatureFlagService
    }
}
