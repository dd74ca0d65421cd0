package com.tortadex.android.poe.configuration

import com.quanerex.android.restclient.c
import com.tortadex.android.poe.networking.PhotoUploadApi
import java.util.concurrent.TimeUnit

/**
 * Each call runs the whole setup again and returns a new result. Callers that want one instance
 * must keep it.
 */
internal object POEApiSetupLibContainerApi2 : () -> PhotoUploadApi {
    override fun invoke(): PhotoUploadApi {
        val builder = c.a("https://api.marketplace.example/")

        builder.b(60, TimeUnit.SECONDS)
        builder.e(30, TimeUnit.SECONDS)
        builder.f(30, TimeUnit.SECONDS)

        return builder.j(PhotoUploadApi::class.java)
    }
}
