/*
 * A component event with no fields; its type string COPY_TEXT_EVENT is written out twice, in the
 * annotation and in the constructor, and both must match.
 */
package com.tortadex.delta_components.model.component;

import com.tortadex.delta_components.model.event.ComponentEvent;
import com.tortadex.delta_components.model.event.ComponentEventType;

@ComponentEventType(eventType = "COPY_TEXT_EVENT")
public final class CopyTextEvent extends ComponentEvent {

    public CopyTextEvent() {
        super("COPY_TEXT_EVENT");
    }
}
