/*
 * A process-wide singleton that extends ScanBaseTracker with vehicle-scan events. These are sent
 * with action VEHICLE_DETECTED and the fixed category LOGIN, not the inherited category field.
 * Both public methods start from buildStatusList's single status entry. trackVehicleScan also
 * appends a vehicle_id entry holding the plate, while trackInvalidVehicleScan sends the status
 * alone. The base path and category set on the instance are shared by every caller of getInstance.
 */
package com.tortadex.driver.step.scanner.util;

import android.content.Context;

import com.tortadex.driver.model.tracks.TrackContextData;
import com.tortadex.driver.model.tracks.TrackDTO;
import com.tortadex.driver.tracking.FlowTracker;
import com.tortadex.driver.tracking.TrackBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class ScanTracker extends ScanBaseTracker {
    private static final String GA_EVENT_VEHICLE_SCAN_ACTION = "VEHICLE_DETECTED";
    private static final String GA_EVENT_VEHICLE_SCAN_CATEGORY = "LOGIN";
    private static final String MELIDATA_VEHICLE_ID = "vehicle_id";
    private static ScanTracker instance;

    public final void trackVehicleEvent(String status, Context context, List vehicleList) {
        // Plain concatenation relies on getBasePath() having already appended "/" to a non-empty
        // base path.
        String path = getBasePath() + "vehicle_detected";
        TrackDTO track = TrackBuilder.createEventTrack(GA_EVENT_VEHICLE_SCAN_ACTION, status.toUpperCase(Locale.ENGLISH), vehicleList, path, null, GA_EVENT_VEHICLE_SCAN_CATEGORY);
        FlowTracker.getTrackerInstance().trackEvent(context, track);
    }

    private ScanTracker() {
    }

    public static ScanTracker getInstance() {
        // Creation and the read both happen under the class lock, so concurrent first calls still
        // produce a single instance.
        synchronized (ScanTracker.class) {
            if (instance == null) {
                instance = new ScanTracker();
            }
            return instance;
        }
    }

    public void trackVehicleScan(String status, Context context, String vehiclePlate) {
        List vehicleList = buildStatusList(status);

        TrackContextData labelData = new TrackContextData();
        labelData.setName(MELIDATA_VEHICLE_ID);
        labelData.setValue(vehiclePlate);
        // The raw List type lets the vehicle entry be appended to the list built by
        // buildStatusList.
        vehicleList.add(labelData);

        trackVehicleEvent(status, context, vehicleList);
    }

    public void trackInvalidVehicleScan(String status, Context context) {
        List vehicleList = buildStatusList(status);
        trackVehicleEvent(status, context, vehicleList);
    }
}
