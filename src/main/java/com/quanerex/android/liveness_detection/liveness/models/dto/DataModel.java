/*
 * Tracking path plus a map of named values, held by every API model.
 */
package com.quanerex.android.liveness_detection.liveness.models.dto;

import com.google.android.gms.common.annotation.KeepName;
import com.quanerex.android.commons.serialization.annotations.Model;

import java.util.HashMap;

@KeepName
@Model
public class DataModel {
    private HashMap<String, Object> trackInfo;

    private String trackPath;

    /**
     * Returns the map itself, typed as a raw HashMap.
     */
    public final HashMap getTrackInfo() {
        return this.trackInfo;
    }


    public final String getTrackPath() {
        return this.trackPath;
    }

}
