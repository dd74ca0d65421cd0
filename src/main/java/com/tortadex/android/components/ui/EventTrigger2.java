/*
 * Records which component raised which event, plus optional extra data. It is the value an
 * EventTriggerListener receives, and equals and hashCode both cover all three fields.
 */
package com.tortadex.android.components.ui;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import androidx.camera.core.processing.i;

import java.util.Map;

public final class EventTrigger2 {
    public final String componentId;
    public final String eventId;
    /**
     * May be null. The constructor keeps the caller's map reference, so later changes to that map
     * change what equals and hashCode see.
     */
    public final Map<String, ?> extras;

    public EventTrigger2(String componentId, String eventId, Map<String, ?> extras) {
        LandingUtils.checkParameterNotNull(componentId, "componentId");
        LandingUtils.checkParameterNotNull(eventId, "eventId");
        this.componentId = componentId;
        this.eventId = eventId;
        this.extras = extras;
    }

    @Override
    public final int hashCode() {
        int hash = i.c(this.eventId, this.componentId.hashCode() * 31, 31);
        Map map = this.extras;
        // A null extras contributes 0 to the hash.
        return hash + (map == null ? 0 : map.hashCode());
    }

    @Override
    public String toString() {
        String str = this.componentId;
        String str2 = this.eventId;
        Map map = this.extras;
        // Produces text such as EventTrigger(componentId=c1, eventId=tap, extras=null); the label
        // has no 2 in it.
        StringBuilder builder = i.v("EventTrigger(componentId=", str, ", eventId=", str2, ", extras=");
        builder.append(map);
        builder.append(")");
        return builder.toString();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EventTrigger2)) {
            return false;
        }
        EventTrigger2 eventTrigger2 = (EventTrigger2) obj;
        // Both ids are non-null because of the constructor checks, but extras may still be null on
        // either side.
        if (!LandingUtils.equalsNullSafe(this.componentId, eventTrigger2.componentId) || !LandingUtils.equalsNullSafe(this.eventId, eventTrigger2.eventId) || !LandingUtils.equalsNullSafe(this.extras, eventTrigger2.extras)) {
            return false;
        }
        return true;
    }
}
