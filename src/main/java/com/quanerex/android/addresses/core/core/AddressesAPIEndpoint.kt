/*
 * Lists the environments the addresses API can target, each pairing a base URL with request
 * headers. The three test variants share production's base URL and differ only by one header flag.
 */
package com.quanerex.android.addresses.core.core

/**
 * Defines the different environments for production and development
 */
sealed class AddressesAPIEndpoint {
    /**
     * Headers default to an empty map, so PROD and LOCAL send no extra headers.
     */
    enum class Environment constructor(val baseUrl: String, val headers: Map<String, String> = mapOf()) {
        PROD(baseUrl = "https://api.marketplace.example/"),
        TEST(baseUrl = "https://api.marketplace.example/", headers = mapOf("X-Api-Test" to "true")),
        TEST_A(baseUrl = "https://api.marketplace.example/", headers = mapOf("X-Api-Test-A" to "true")),
        TEST_B(baseUrl = "https://api.marketplace.example/", headers = mapOf("X-Api-Test-B" to "true")),
        LOCAL(baseUrl = "http://10.0.2.2:8080")
    }
}
