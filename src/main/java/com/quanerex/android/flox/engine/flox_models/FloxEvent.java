/*
 * Generic serializable event: an id, a type string, a data payload of type D and optional tracking
 * information, all read-only once built.
 */
package com.quanerex.android.flox.engine.flox_models;

import com.quanerex.android.flox.engine.tracking.FloxTracking;

import java.io.Serializable;

public final class FloxEvent<D> implements Serializable {

    private static final long serialVersionUID = 5506394220377621168L;

    private String id;

    private String type;

    /**
     * The field is not transient, so the event serializes only if the runtime data object is
     * serializable.
     */
    private D data;

    private FloxTracking tracking;

    public FloxEvent() {
        // For serialization
    }

    /**
     * The payload is cast to D without a runtime check, so a type mismatch only shows as a
     * ClassCastException where the result of getData is used as D.
     */
    public FloxEvent(FloxEventBuilder floxEventBuilder) {
        this.id = floxEventBuilder.type;
        this.type = floxEventBuilder.path;
        this.data = (D) floxEventBuilder.payload;
        this.tracking = floxEventBuilder.tracking;
    }

    public D getData() {
        return data;
    }

    public String getId() {
        return id;
    }

    public FloxTracking getTracking() {
        return tracking;
    }

    public String getType() {
        return type;
    }
}
