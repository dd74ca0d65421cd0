/*
 * Serializable payload holding a list of events to run and a raw mode string.
 * ExecutionMode.fromString can turn that string into SERIES or PARALLEL, and returns null for any
 * other text.
 */
package com.quanerex.android.flox.engine.event_data_models.request;

import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.flox.engine.flox_models.FloxEvent;

import java.io.Serializable;
import java.util.List;

@Model
public class ExecuteEventsData implements Serializable {

    private static final long serialVersionUID = 1033814714949243138L;

    private List<FloxEvent> events;

    private String mode;

    public List<FloxEvent> getEvents() {
        return events;
    }

    public String getMode() {
        return mode;
    }
}
