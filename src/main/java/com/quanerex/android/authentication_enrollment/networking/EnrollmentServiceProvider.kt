package com.quanerex.android.authentication_enrollment.networking

import com.quanerex.android.authentication_enrollment.data.service.EnrollmentService
import com.quanerex.android.authentication_enrollment.data.service.FeatureFlagService
import com.quanerex.android.flox.networking.factory.FloxConverterFactory
import com.quanerex.android.restclient.RestClient
import java.util.concurrent.TimeUnit

/**
 * The service is built lazily on the first call and then kept in the field a, so later calls
 * reuse the same client. The feature flag service is built the same way on the same base URL.
 */
internal class EnrollmentServiceProvider {

    private var a: Any? = null
    private var featureFlagService: FeatureFlagService? = null

    // The service is created on first use and kept in the field.
    fun getEnrollmentService(): EnrollmentService {
        if (a == null) {
            val builder = RestClient.builder(restClientBaseUrl)

            // The same 15-second limit applies to connecting, reading and writing.
            builder.connectTimeout(
                restClientTimeout,
                TimeUnit.SECONDS,
            )
            builder.readTimeout(
                restClientTimeout,
                TimeUnit.SECONDS,
            )
            builder.writeTimeout(
                restClientTimeout,
                TimeUnit.SECONDS,
            )

            builder.addConverterFactory(FloxConverterFactory.createDefault())

            a = builder.create(EnrollmentService::class.java)
        }
        // By this point a has been set, either by an earlier call or just above.
        return a as EnrollmentService
    }

    fun produceService(): FeatureFlagService = featureFlagService
        ?: RestClient.builder(restClientBaseUrl).addConverterFactory(FloxConverterFactory.createDefault())
            .create(FeatureFlagService::class.java).also { featureFlagService = it }

    private companion object {

        const val restClientBaseUrl = "https://mobile.api.example/public-key-enrollment-service/v1/"

        const val restClientTimeout = 15L
    }
}
