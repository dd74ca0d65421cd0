package com.quanerex.android.commons.core.model;

import com.google.gson.annotations.SerializedName;
import com.quanerex.android.commons.serialization.annotations.Model;

/**
 * The vertical.
 */
@Model
public enum Vertical {

    /** The unknown vertical. */
    VERTICAL_TYPE_UNKNOWN(null),

    /** The core vertical. */
    @SerializedName("CORE")
    VERTICAL_TYPE_CORE("CORE"),

    /** The service vertical. */
    @SerializedName("SRV")
    VERTICAL_TYPE_SERVICE("SRV"),

    /** The motors vertical. */
    @SerializedName("MOT")
    VERTICAL_TYPE_MOTORS("MOT"),

    /** The estate vertical. */
    @SerializedName("RES")
    VERTICAL_TYPE_ESTATE("RES");

    private final String id;

    Vertical(final String id) {
        this.id = id;
    }

    /**
     * Gets a vertical by id.
     *
     * @param id The identifier.
     * @return The vertical.
     */
    public static Vertical get(final String id) {
        for (final Vertical vertical : Vertical.values()) {
            // The null check skips VERTICAL_TYPE_UNKNOWN, whose id is null, so a null argument
            // cannot match it.
            if (vertical.id != null && vertical.id.equals(id)) {
                return vertical;
            }
        }
        // Unknown and null ids fall back here, so this method never returns null.
        return VERTICAL_TYPE_UNKNOWN;
    }

    /**
     * Get id.
     *
     * @return The id.
     */
    public String getId() {
        return id;
    }
}
