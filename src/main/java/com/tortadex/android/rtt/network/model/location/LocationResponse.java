/*
 * Holds the reply to a location post: an integer status and a message, which the constructor
 * passes to LandingUtils.checkParameterNotNull. Equality compares status by value and message by
 * content, and hashCode combines both.
 */
package com.tortadex.android.rtt.network.model.location;

import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

@Model
public final class LocationResponse {

    private final int status;

    private final String message;

    public LocationResponse(int status, String message) {
        LandingUtils.checkParameterNotNull(message, "message");
        this.status = status;
        this.message = message;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LocationResponse)) {
            return false;
        }
        LocationResponse locationResponse = (LocationResponse) obj;
        // The status is checked before the message, so differing codes skip the string comparison.
        if (this.status != locationResponse.status) {
            return false;
        }
        if (!LandingUtils.equalsNullSafe(this.message, locationResponse.message)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Dereferences message without a null check, relying on the constructor's check. For
        // status 2 and message "ok": 2*31 + 3548 = 3610.
        return (this.status * 31) + this.message.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("LocationResponse(status=");
        sb.append(this.status);
        sb.append(", message=");
        sb.append(this.message);
        sb.append(")");
        return sb.toString();
    }
}
