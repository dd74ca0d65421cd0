/*
 * Wraps the id of an executed one-time stimulus event. Equality and hashing use only that id, so
 * two instances with the same id are equal and hash alike in sets and maps.
 */
package com.tortadex.android.stimulator.storage.model;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

import unnamed.CameraOptionsHelper;

public final class ExecutedEventsData {
    public final String eventId;

    /**
     * A null id is rejected here, which lets hashCode call eventId.hashCode() without a null
     * check.
     */
    public ExecutedEventsData(String str) {
        LandingUtils.checkNotNullParameter(str, "id");
        this.eventId = str;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof ExecutedEventsData) {
            return LandingUtils.areEqual(this.eventId, ((ExecutedEventsData) obj).eventId);
        }
        return false;
    }

    public final int hashCode() {
        return this.eventId.hashCode();
    }

    public String toString() {
        return CameraOptionsHelper.concatThreeStrings("ExecutedEventsData(id=", this.eventId, ")");
    }
}
