/*
 * Supplies FaceAuthApiService as a function object. Each invoke builds a new RestClient against
 * the fixed base URL, using the Flox converter factory.
 */
package com.quanerex.android.security_two_fa.faceauth.networking

import com.quanerex.android.flox.networking.factory.FloxConverterFactory
import com.quanerex.android.restclient.RestClient
import com.quanerex.android.security_two_fa.faceauth.domine.service.FaceAuthApiService

private const val BASE_URL = "https://api.shop.example/authenticators/face/"

internal object FaceAuthServiceProvider : () -> FaceAuthApiService {
    override fun invoke(): FaceAuthApiService {
        return RestClient.newBuilder(BASE_URL)
            .addConverterFactory(FloxConverterFactory.createDefault())
            .create(FaceAuthApiService::class.java)
    }
}
