package com.quanerex.android.data_privacy_helper.libdataprivacy

import com.quanerex.android.data_privacy_helper.libdataprivacy.api.GeolocationPreferencesApi
import com.quanerex.android.data_privacy_helper.libdataprivacy.managers.DataPreferencesGeoLocationsManager
import com.quanerex.android.data_privacy_helper.libdataprivacy.managers.business.GeolocationManager
import com.quanerex.android.flox.networking.factory.FloxConverterFactory
import com.quanerex.android.restclient.RestClient
import java.util.concurrent.TimeUnit

/**
 * Holds the geolocation preferences manager of a handler. It is built on first use, over its own
 * geolocation preferences API, which it also registers with the manager's companion.
 */
internal class DiskCache {

    val geoLocationsManager: DataPreferencesGeoLocationsManager by lazy {
        // Connect, read and write each time out after 800 ms.
        val api = RestClient.newBuilder("https://mobile.marketplace.example/personal-data-preferences/")
            .connectTimeout(800, TimeUnit.MILLISECONDS)
            .readTimeout(800, TimeUnit.MILLISECONDS)
            .writeTimeout(800, TimeUnit.MILLISECONDS)
            .addConverterFactory(FloxConverterFactory.createDefault())
            .create(GeolocationPreferencesApi::class.java)
        DataPreferencesGeoLocationsManager.setApi(api)
        DataPreferencesGeoLocationsManager(GeolocationManager())
    }
}
