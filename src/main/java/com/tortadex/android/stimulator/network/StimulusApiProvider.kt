package com.tortadex.android.stimulator.network

import com.quanerex.android.restclient.RestClient

/**
 * The stimulus REST client, built on first use and shared after that.
 */
internal object StimulusApiProvider {
    val api: StimulusApi by lazy {
        RestClient.newBuilder("https://api.marketplace.example/").create(StimulusApi::class.java)
    }
}
