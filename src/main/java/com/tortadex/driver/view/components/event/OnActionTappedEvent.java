/*
 * Describes what a tapped action carries: status-change and submit payloads, a connection, a
 * destination position and a tracking record.
 */
package com.tortadex.driver.view.components.event;

import com.tortadex.driver.model.PositionDTO;
import com.tortadex.driver.model.tracks.TrackDTO;

import java.util.HashMap;

public interface OnActionTappedEvent {
    /**
     * Step validation runs unless an implementation overrides this to return true.
     */
    default boolean skipStepValidation() {
        return false;
    }

    HashMap<String, Object> getChangeStatusValue();

    HashMap<String, Object> getSubmitData();

    String getConnection();

    PositionDTO getDestination();

    TrackDTO getActionTrack();
}
