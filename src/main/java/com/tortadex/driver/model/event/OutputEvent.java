/*
 * Contract for an object that exposes one event to post together with a string-to-string map of
 * outputs.
 */
package com.tortadex.driver.model.event;

import com.tortadex.driver.model.components.event.ComponentPostedEventDTO;

import java.util.Map;

public interface OutputEvent {
    ComponentPostedEventDTO getEventToPost();

    Map<String, String> getOutputs();
}
