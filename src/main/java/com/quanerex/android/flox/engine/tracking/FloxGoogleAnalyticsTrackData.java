/*
 * Base of Google Analytics track payloads: a type, custom dimensions keyed by index, and a typed
 * data object. The type property picks the subclass, "view" or "event", and each subclass passes
 * that same string to the constructor, so getType agrees with the subtype that was read.
 */
package com.quanerex.android.flox.engine.tracking;

import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.commons.serialization.annotations.SubType;
import com.quanerex.android.commons.serialization.annotations.SubTypes;
import com.quanerex.android.commons.serialization.annotations.TypeInfo;

import java.io.Serializable;
import java.util.Map;

@SubTypes({@SubType(name = "view", value = FloxGoogleAnalyticsViewTrack.class),
    @SubType(name = "event", value = FloxGoogleAnalyticsEventTrack.class)})
@TypeInfo(defaultImpl = Object.class, property = "type")
@Model
public abstract class FloxGoogleAnalyticsTrackData<T> implements TypedTrackData, Serializable {

    private static final long serialVersionUID = 9072972985049784666L;
    private final String type;
    // Keyed by dimension index; the map is kept as given, without copying, and passed on to the
    // hits and screen params.
    private final Map<Integer, String> dimensions;
    private final T data;

    public FloxGoogleAnalyticsTrackData(String type, Map<Integer, String> dimensions, T data) {
        this.type = type;
        this.dimensions = dimensions;
        this.data = data;
    }

    public T getData() {
        return data;
    }

    public Map<Integer, String> getDimensions() {
        return dimensions;
    }

    @Override
    public String getType() {
        return type;
    }
}
