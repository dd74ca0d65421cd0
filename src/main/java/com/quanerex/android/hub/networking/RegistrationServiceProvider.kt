/*
 * Builds one RegistrationService lazily for each provider instance and caches it. The service sits
 * on a REST client with a fixed base URL, 15-second connect, read and write timeouts, and the
 * default Flox converter.
 */
package com.quanerex.android.hub.networking

import com.quanerex.android.flox.networking.factory.FloxConverterFactory
import com.quanerex.android.hub.data.service.RegistrationService
import com.quanerex.android.restclient.RestClient
import com.quanerex.android.restclient.RestClientBuilder
import java.util.concurrent.TimeUnit

class RegistrationServiceProvider {

    private var registrationService: RegistrationService? = null

    fun getRegistrationService(): RegistrationService {
        // The first call builds and stores the service; later calls skip this block and return the
        // cached one, so the client settings stay fixed after first use.
        if (registrationService == null) {
            val builder: RestClientBuilder = RestClient.builder("https://api.marketplace.example/hub/")
            builder.connectTimeout(15, TimeUnit.SECONDS)
            builder.readTimeout(15, TimeUnit.SECONDS)
            builder.writeTimeout(15, TimeUnit.SECONDS)

            builder.addConverterFactory(FloxConverterFactory.createDefault())
            registrationService = builder.create(RegistrationService::class.java)
        }

        return registrationService as RegistrationService
    }
}
