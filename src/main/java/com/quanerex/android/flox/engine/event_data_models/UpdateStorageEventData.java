package com.quanerex.android.flox.engine.event_data_models;

import com.quanerex.android.commons.serialization.annotations.Model;

import java.io.Serializable;
import java.util.Map;

@Model
@SuppressWarnings({"unused", "WeakerAccess"})
public class UpdateStorageEventData implements Serializable {
    private static final long serialVersionUID = -6390679071681153765L;

    // Keeps the params map by reference, not a copy. The raw Map is widened to Map<String, Object>
    // unchecked. A null params throws NullPointerException.
    public UpdateStorageEventData(UpdateStorageParams params) {
        this.storageData = params.storageData;
        this.mode = params.mode;
    }

    // Leaves both storageData and mode null.
    public UpdateStorageEventData() {
    }

    /**
     * Type of the event
     */
    public static final String TYPE = "update_storage";

    /**
     * Map to set in storage
     */
    private Map<String, Object> storageData;

    /**
     * Mode to save storage data
     */
    private String mode;

    /**
     * Get the map to save in storage
     *
     * @return the map to save in storage
     */
    public Map<String, Object> getStorageData() {
        return storageData;
    }

    /**
     * Get the mode to save storage data
     *
     * @return the mode to save storage data
     */
    public String getMode() {
        return mode;
    }
}
