/*
 * Removes geofences by id for the screen's module, using the id list carried by a
 * RemoveGeofenceEvent. The module name picks the storage from FluxClientConfigurator, and the same
 * ids are then passed to the Google Play services geofencing client.
 */
package com.tortadex.android.fluxclient.mvvm.flow

import com.google.android.gms.location.LocationServices
import com.tortadex.android.fluxclient.configuration.FluxClientConfigurator
import com.tortadex.android.golf.event.RemoveGeofenceEvent
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference to `FlowScreen.removeGeofence`.
 *
 * Removes the event's geofences from the stored ones and from the geofencing client.
 */
internal class FlowScreenCreateGeofenceService2(private val screen: FlowScreen) : FunctionReferenceImpl(1, screen, FlowScreen::class.java, "removeGeofence", "removeGeofence(Lcom/tortadex/android/fluxclient/mvvm/flow/FlowScreen;Lcom/tortadex/android/golf/event/RemoveGeofenceEvent;)V", 0), Function1<RemoveGeofenceEvent, Any?> {

    override fun invoke(event: RemoveGeofenceEvent) {
        event.run {
            val application = screen.application
            val geofenceIDs = geofenceIDs
            val moduleName = screen.configuration.dataSource.moduleName
            val geofencingClient = LocationServices.getGeofencingClient(application)
            val geofenceRepository = FluxClientConfigurator.defaultConfig.getModuleStorage(application, moduleName)
            // Storage is updated first. The client call that follows does not depend on it, and
            // the Task that call returns is not observed here.
            geofenceRepository.removeGeofences(geofenceIDs)
            geofencingClient.removeGeofences(geofenceIDs)
        }
    }
}
