/*
 * Declares the two stimulator endpoints. One uploads a list of triggered geofences and returns a
 * boolean. The other fetches the list of stimulus events to run.
 */
package com.tortadex.android.stimulator.network;

import com.tortadex.stimulator.model.StimulusEventData;
import com.tortadex.stimulator.model.geofence.TriggeredGeofenceData;
import com.quanerex.android.restclient.adapter.bus.annotation.BodyOnly;
import com.quanerex.android.authentication.annotation.RuntimeMarker;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.POST;

public interface StimulusApi {
    @BodyOnly
    @POST("/shipping/stimulator/geofences")
    @RuntimeMarker
    boolean postGeofences(@retrofit2.http.Body List<TriggeredGeofenceData> list);

    /**
     * The event fetch uses a versioned path under v0, while the geofence upload path has no
     * version segment.
     */
    @GET("/shipping/stimulator/v0/events")
    @BodyOnly
    @RuntimeMarker
    List<StimulusEventData> getStimulusEvents();
}
