/*
 * Immutable record of the last event that passed the repeat check: event id, component id and
 * wall-clock milliseconds. EventTrigger compares each new event against it, and equality and
 * hashCode cover all three fields.
 */
package com.tortadex.android.components.ui;

import androidx.camera.core.processing.i;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

import unnamed.CameraOptionsHelper;

public final class LastEventFired {
    public final String componentId;
    public final String eventId;
    public final long timestamp;

    /**
     * The constructor takes eventId before componentId, the reverse of the field order, so callers
     * must pass the arguments in this order.
     */
    public LastEventFired(String eventId, String componentId, long timestamp) {
        LandingUtils.checkNotNullParameter(eventId, "eventId");
        LandingUtils.checkNotNullParameter(componentId, "componentId");
        this.eventId = eventId;
        this.componentId = componentId;
        this.timestamp = timestamp;
    }

    @Override
    public final int hashCode() {
        int hash = i.c(this.componentId, this.eventId.hashCode() * 31, 31);
        long timestamp = this.timestamp;
        // XOR of the timestamp's high and low 32 bits, the same folding that Long.hashCode uses.
        return hash + ((int) (timestamp ^ (timestamp >>> 32)));
    }

    @Override
    public final String toString() {
        String eventId = this.eventId;
        String componentId = this.componentId;
        long timestamp = this.timestamp;
        return CameraOptionsHelper.appendObjectAndString(i.v("LastEventFired(eventId=", eventId, ", componentId=", componentId, ", timestamp="), timestamp, ")");
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LastEventFired)) {
            return false;
        }
        LastEventFired lastEventFired = (LastEventFired) obj;
        // The timestamp is part of equality, so two fires of the same event at different times are
        // not equal.
        return LandingUtils.areEqual(this.eventId, lastEventFired.eventId) && LandingUtils.areEqual(this.componentId, lastEventFired.componentId) && this.timestamp == lastEventFired.timestamp;
    }
}
