package com.quanerex.android.authentication.logout.infrastructure.networking

import androidx.core.text.h
import com.quanerex.android.authentication.service.FeatureFlagService
import com.quanerex.android.restclient.RestClient

/**
 * Holds the FeatureFlagService retrofit client, providing a single instance for all requests.
 */
internal class FeatureFlagServiceProvider : h() {

    private val baseUrl = "https://api.mercadopago.com/ignite/"

    /**
     * Provides a FeatureFlagService service from the FeatureFlagService retrofit client.
     *
     * @return the retrofit FeatureFlagService retrofit client.
     */
    fun getFeatureFlagService(): FeatureFlagService {
        // Built only on the first call; every later call returns the same cached client.
        if (a_3 == null) {
            val restClientBuilder = RestClient.builder(baseUrl)

            // Applied to the builder before create, so the created client carries this
            // configuration.
            com.google.firebase.a.a(restClientBuilder)

            a_3 = restClientBuilder.create(FeatureFlagService::class.java)
        }
        return a_3 as FeatureFlagService
    }
}
