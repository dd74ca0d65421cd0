package com.tortadex.driver.model;

import com.quanerex.android.commons.serialization.annotations.Model;

import java.util.HashMap;
import java.util.Map;

/**
 * DTO used to store status updates in the StatusBuffer.
 */
@Model
public class StatusBufferUpdateDTO {

    private final Number timestamp;
    private final HashMap value;
    private final HashMap<String, Object> data = new HashMap<>();
    private PositionDTO eventPosition;

    /**
     * Constructor
     *
     * @param value   The status value of this update.
     */
    public StatusBufferUpdateDTO(HashMap value) {
        // Keeps the caller's map itself, not a copy, so later changes to it show up in this
        // update.
        this.value = value;
        // Set once at construction, in epoch milliseconds; adding data or a position later does
        // not change it.
        this.timestamp = System.currentTimeMillis();
    }

    @Override
    public String toString() {
        return "StatusBufferUpdateDTO{" +
                "timestamp=" + timestamp +
                ", value=" + value +
                ", data=" + data +
                ", eventPosition=" + eventPosition +
                '}';
    }

    /**
     * Adds a new data to this update.
     *
     * @param data The entries to add; ignored when null
     */
    public void addData(Map<String, Object> data) {
        if (data != null) {
            // A key already present is overwritten by the later value.
            this.data.putAll(data);
        }
    }

    /**
     * @return The update data
     */
    public HashMap<String, Object> getData() {
        // Returns the live map; changes made through it alter this update.
        return data;
    }

    /**
     * @return The {@link PositionDTO} where the update was defined
     */
    public PositionDTO getEventPosition() {
        // Null until setEventPosition is called.
        return eventPosition;
    }

    /**
     * @return The timestamp of the update definition
     */
    public Number getTimestamp() {
        return timestamp;
    }

    /**
     * @return The update status
     */
    public HashMap getValue() {
        return value;
    }

    /**
     * Sets the {@link PositionDTO}
     *
     * @param eventPosition The position to be setted
     */
    public void setEventPosition(PositionDTO eventPosition) {
        this.eventPosition = eventPosition;
    }
}
