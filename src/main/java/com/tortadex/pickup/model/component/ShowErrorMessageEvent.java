/*
 * A serializable component event of type SHOW_ERROR_MESSAGE carrying one message string. Its
 * equals and hashCode use only the message and never consult ComponentEvent, so two events with
 * the same text are equal.
 */
package com.tortadex.pickup.model.component;

import androidx.camera.core.processing.i;

import com.tortadex.delta_components.model.event.ComponentEvent;
import com.tortadex.delta_components.model.event.ComponentEventType;
import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import unnamed.CameraOptionsHelper;

@ComponentEventType(eventType = "SHOW_ERROR_MESSAGE")
@Model
public final class ShowErrorMessageEvent extends ComponentEvent {
    private final String message;

    public ShowErrorMessageEvent(String message) {
        // Java requires super first, so the event type is set before message goes through
        // checkParameterIsNotNull and is stored.
        super("SHOW_ERROR_MESSAGE");
        LandingUtils.checkParameterIsNotNull(message, "message");
        this.message = message;
    }

    public String toString() {
        return i.k(CameraOptionsHelper.createStringBuilder("ShowErrorMessageEvent(message="), this.message, ')');
    }

    public int hashCode() {
        // Hashes only message, matching equals; message is dereferenced directly, so it needs to
        // be non-null.
        return this.message.hashCode();
    }

    public boolean equals(Object obj) {
        return this == obj || (obj instanceof ShowErrorMessageEvent && LandingUtils.equalsNullSafe(this.message, ((ShowErrorMessageEvent) obj).message));
    }

    public final String getMessage() {
        return this.message;
    }
}
