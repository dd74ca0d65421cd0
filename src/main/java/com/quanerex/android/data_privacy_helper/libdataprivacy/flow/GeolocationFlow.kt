package com.quanerex.android.data_privacy_helper.libdataprivacy.flow

import com.quanerex.android.data_privacy_helper.libdataprivacy.featureFlag.FeatureFlagManager
import com.quanerex.android.data_privacy_helper.libdataprivacy.handlers.GeoLocationsHandlerImpl
import com.quanerex.android.data_privacy_helper.libdataprivacy.ui.DataPrivacyModalFactory
import com.quanerex.android.data_privacy_helper.libdataprivacy.ui.LoadingOverlayHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class GeolocationFlow(
    private val view: LoadingOverlayHelper
) {
    private val preferencesHandler = GeoLocationsHandlerImpl()
    private val dialog = DataPrivacyModalFactory()
    private val dispatcher = Dispatchers.IO
    private val featureFlags = FeatureFlagManager()

    suspend fun hasGlobalPermission(appName: String): Boolean {
        view.show()
        // The preferences read runs on the IO dispatcher, keeping the calling thread free.
        val checkGet = withContext(dispatcher) {
            preferencesHandler.manager.getGeoLocationsPreferences(appName)
        }
        view.showWithDelay()
        // A null response, null geolocations or null glgeneral all give false; only an explicit
        // true grants permission.
        return checkGet?.geolocations?.glgeneral == true
    }
}
