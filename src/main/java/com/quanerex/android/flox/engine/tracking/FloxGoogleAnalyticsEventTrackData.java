/*
 * Immutable carrier of an analytics event track's category, action and label, set once by the
 * constructor and read through the getters; being Serializable, it can be written with Java
 * serialization.
 */
package com.quanerex.android.flox.engine.tracking;

import com.quanerex.android.commons.serialization.annotations.Model;

import java.io.Serializable;

/**
 * The category, action and label of an analytics event track.
 */
@Model
public class FloxGoogleAnalyticsEventTrackData implements Serializable {

    /**
     * Nothing checks the three values, so any of them may be null.
     */
    private final String category;
    private final String action;
    private final String label;

    public FloxGoogleAnalyticsEventTrackData(String category, String action, String label) {
        this.category = category;
        this.action = action;
        this.label = label;
    }

    public String getCategory() {
        return category;
    }

    public String getAction() {
        return action;
    }

    public String getLabel() {
        return label;
    }
}
