/*
 * Each invocation builds a new RestClient against a fixed base host and returns a PhotoUploadApi
 * created from it. The client uses a 60-second connect timeout and 30-second read and write
 * timeouts.
 */
package com.tortadex.android.poe.configuration

import com.quanerex.android.restclient.RestClient
import com.tortadex.android.poe.networking.PhotoUploadApi
import java.util.concurrent.TimeUnit

internal object POEApiSetupLibContainerApi2 : () -> PhotoUploadApi {
    override fun invoke(): PhotoUploadApi {
        val builder = RestClient.newBuilder("https://api.marketplace.example/")

        builder.connectTimeout(60, TimeUnit.SECONDS)
        builder.readTimeout(30, TimeUnit.SECONDS)
        builder.writeTimeout(30, TimeUnit.SECONDS)

        return builder.create(PhotoUploadApi::class.java)
    }
}
