/*
 * Each invoke builds a RestClient for one fixed base URL and creates the FluxApi from it.
 */
package com.tortadex.android.fluxclient.configuration

import com.quanerex.android.restclient.RestClient
import com.tortadex.android.fluxclient.networking.FluxApi

internal object LibContainerApi : () -> FluxApi {
    override fun invoke(): FluxApi {
        return RestClient.builder("https://api.quanerex.com/").create(FluxApi::class.java)
    }
}
