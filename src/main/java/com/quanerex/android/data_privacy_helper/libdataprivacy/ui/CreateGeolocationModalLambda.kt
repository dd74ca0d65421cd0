/*
 * Function object that saves geolocation consent as GeoLocations(true) through the handler's
 * manager, showing the loading overlay meanwhile and then calling onSuccess or onFail. It runs in
 * the activity's lifecycleScope on dispatcher and moves only the save to ioDispatcher.
 */
package com.quanerex.android.data_privacy_helper.libdataprivacy.ui

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.quanerex.android.data_privacy_helper.libdataprivacy.handlers.GeoLocationsHandlerImpl as GeoLocationsHandler
import com.quanerex.android.data_privacy_helper.libdataprivacy.models.GeoLocations
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class CreateGeolocationModalLambda(
    private val handler: GeoLocationsHandler,
    private val ioDispatcher: CoroutineDispatcher,
    private val dispatcher: CoroutineDispatcher,
    private val loadingScreen: LoadingOverlayHelper,
    private val context: FragmentActivity,
    private val onSuccess: () -> Unit,
    private val onFail: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        context.lifecycleScope.launch(dispatcher + GeolocationErrorHandler(onFail, loadingScreen)) {
            loadingScreen.show()

            val saveSuccess = withContext(ioDispatcher) {
                handler.manager.saveGeoLocationsPreferences(geoLocations = GeoLocations(true))
            }
            // Comparing with true makes both false and null count as failure.
            if (saveSuccess == true) {
                onSuccess()
            } else {
                onFail()
            }

            // Not reached if the save throws; GeolocationErrorHandler, which receives onFail and
            // the overlay, is part of the launch context.
            loadingScreen.hideWithDelay()
        }
    }
}
