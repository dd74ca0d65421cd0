/*
 * Component event whose constructor passes the same TOGGLE_VISIBILITY string as its annotation.
 */
package com.tortadex.delta_components.model.event;

@ComponentEventType(eventType = "TOGGLE_VISIBILITY")
public final class ToggleVisibilityEvent extends ComponentEvent {

    public ToggleVisibilityEvent() {
        super("TOGGLE_VISIBILITY");
    }
}
