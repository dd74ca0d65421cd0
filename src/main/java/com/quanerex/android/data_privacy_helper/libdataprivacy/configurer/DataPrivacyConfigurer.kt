/*
 * Builds a REST client for geolocation preferences with short timeouts and installs it on
 * DataPreferencesGeoLocationsManager when the object is constructed. configure() then checks a
 * remote feature flag. When the flag is on, it subscribes to the "data_privacy_geolocations" topic
 * and refreshes the cached preference now and on every event. When the flag is off, it clears the
 * stored geolocation instead.
 */
package com.quanerex.android.data_privacy_helper.libdataprivacy.configurer

import android.content.Context
import android.os.Bundle
import com.quanerex.android.commons.data.dispatcher.Dispatcher
import com.quanerex.android.commons.data.dispatcher.Subscriber
import com.quanerex.android.commons.data.dispatcher.ThreadMode
import com.quanerex.android.commons.data.dispatcher.base.ThreadedDispatchEngine
import com.quanerex.android.configuration.manager.Configurable
import com.quanerex.android.data_privacy_helper.libdataprivacy.api.GeolocationPreferencesApi
import com.quanerex.android.data_privacy_helper.libdataprivacy.featureFlag.FeatureFlagManager
import com.quanerex.android.data_privacy_helper.libdataprivacy.managers.DataPreferencesGeoLocationsManager
import com.quanerex.android.data_privacy_helper.libdataprivacy.managers.business.GeolocationManager
import com.quanerex.android.flox.networking.factory.FloxConverterFactory
import com.quanerex.android.remote.configuration.keepnite.FeatureFlags
import com.quanerex.android.restclient.RestClient
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DataPrivacyConfigurer : Configurable {

    private val mDispatcher = Dispatchers.Default
    private val mManager: DataPreferencesGeoLocationsManager

    init {
        // The 800 ms connect, read and write limits stop a slow endpoint from stalling the fetch
        // for long.
        val socialApi = RestClient.newBuilder("https://mobile.marketplace.example/personal-data-preferences/")
            .connectTimeout(800, TimeUnit.MILLISECONDS)
            .readTimeout(800, TimeUnit.MILLISECONDS)
            .writeTimeout(800, TimeUnit.MILLISECONDS)
            .addConverterFactory(FloxConverterFactory.createDefault())
            .create(GeolocationPreferencesApi::class.java)
        val manager = GeolocationManager()
        // The API is set on the class itself, before the manager instance below is created.
        DataPreferencesGeoLocationsManager.setApi(socialApi)
        mManager = DataPreferencesGeoLocationsManager(manager)
    }

    override fun configure(context: Context) {
        // A missing flag counts as disabled, because the default is false.
        val isEnabled = FeatureFlags.instance.isFlagEnabledInContext(context, "is_data_privacy_configurer_enabled", false)
        if (isEnabled) {
            FeatureFlagManager.setWeakContext(context)
            // Refreshes the cached geolocation preference whenever it changes
            Dispatcher.register("data_privacy_geolocations", object : Subscriber {
                // onEvent only starts a coroutine, so it returns quickly whatever thread delivers
                // the event.
                override fun engineClass(): Class<*> = ThreadedDispatchEngine::class.java
                override fun threadMode(): ThreadMode = ThreadMode.CALLER
                override fun onEvent(bundle: Bundle) = updateGeolocationCache()
            })
            // The first refresh runs at once instead of waiting for the first event.
            updateGeolocationCache()
        } else {
            // With the flag off, no subscriber is registered and the stored geolocation is
            // cleared.
            mManager.businessManager.clearGeolocation()
        }
    }

    private fun updateGeolocationCache() {
        // Each call makes a new scope that no lifecycle owns. Fetches run on Dispatchers.Default,
        // can overlap, and are never awaited, so callers return before the fetch completes.
        CoroutineScope(mDispatcher)
            .launch {
                mManager.getGeolocationPreferenceFromExternalSource()
            }
    }

    override fun getPriority(): Int {
        return 7
    }
}
