/*
 * Gson model of one experiment variant. It has a required id, a configuration map read through
 * getValue with defaults, and a stored date that ExperimentCache sets on load and checks against a
 * maximum age.
 */
package com.quanerex.android.melidata.experiments;

import com.bugsnag.android.d;
import com.google.gson.annotations.SerializedName;
import com.quanerex.android.commons.crashtracking.CrashTracker;
import com.quanerex.android.commons.crashtracking.TrackableException;
import com.quanerex.android.commons.serialization.annotations.Model;

import java.util.Map;

@Model
public class Variant {
    /**
     *  Variant identificator.
     */
    @SerializedName("id")
    private final String id;

    /**
     *  Variant configuration.
     */
    @SerializedName("configuration")
    private final Map<String, Object> listValues;
    /**
     * Not annotated, so Gson serializes it under its field name. The cache stamps it with the load
     * time before writing the variant to storage.
     */
    private long storagedDate;

    /**
     *  Variant identificator.
     */
    public final String getId() {
        return this.id;
    }

    public Variant(String id, Map<String, ? extends Object> listValues) {
        // Uses d.c() as the stored date.
        this(id, listValues, d.c());
    }

    public Variant(String id, Map<String, ? extends Object> listValues, long storagedDate) {
        super();

        if (id == null) {
            throw new NullPointerException();
        }

        this.id = id;

        // Stored as given. It may be null, in which case every getValue call returns its default.
        this.listValues = (Map<String, Object>) listValues;
        this.storagedDate = storagedDate;
    }

    /**
     * A missing key or a null value gives defaultValue. A ClassCastException raised by the map
     * lookup is reported to CrashTracker and also gives defaultValue.
     */
    public final Object getValue(String key, Object defaultValue) {
        if (this.listValues == null) {
            return defaultValue;
        }

        try {
            final Object value = this.listValues.get(key);
            return value != null ? value : defaultValue;
        } catch (final ClassCastException e) {
            final String errorMessage = "Error casting variant data ".concat(key);
            CrashTracker.notifyException(new TrackableException(errorMessage, e));
        }
        return defaultValue;
    }

    public final long getStoredDate() {
        return this.storagedDate;
    }

    public final void setStoredDate(final long storedDate) {
        this.storagedDate = storedDate;
    }
}
