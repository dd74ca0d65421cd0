/*
 * Reports whether an app's stored geolocation preferences grant the general permission, showing a
 * loading overlay during the lookup. The preference read runs on the IO dispatcher between showing
 * and hiding the overlay.
 */
package com.quanerex.android.data_privacy_helper.libdataprivacy.flow

import com.quanerex.android.data_privacy_helper.libdataprivacy.featureFlag.FeatureFlagManager
import com.quanerex.android.data_privacy_helper.libdataprivacy.handlers.GeoLocationsHandlerImpl
import com.quanerex.android.data_privacy_helper.libdataprivacy.ui.DataPrivacyModalFactory
import com.quanerex.android.data_privacy_helper.libdataprivacy.ui.LoadingOverlayHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class GeolocationFlow(
    @JvmField val view: LoadingOverlayHelper
) {
    @JvmField val preferencesHandler = GeoLocationsHandlerImpl()
    @JvmField val dialog = DataPrivacyModalFactory()
    @JvmField val dispatcher = Dispatchers.IO
    @JvmField val featureFlags = FeatureFlagManager()

    suspend fun hasGlobalPermission(appName: String): Boolean {
        view.show()
        // The caller suspends here until the preferences read on the IO dispatcher returns.
        val checkGet = withContext(dispatcher) {
            preferencesHandler.manager.getGeoLocationsPreferences(appName)
        }
        view.hideWithDelay()
        // A null response, missing geolocations or a null glgeneral all give false.
        return checkGet?.geolocations?.glgeneral == true
    }
}
