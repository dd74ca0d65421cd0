/*
 * Carries a single message string, which WebkitLogger writes unchanged to each matching appender.
 * equals and hashCode go through the message alone, so two events with the same text are equal and
 * hash alike.
 */
package com.quanerex.android.mlwebkit.utils.logger.events;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class SimpleLogEvent implements LogEvent {

    public final String message;

    public SimpleLogEvent(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "SimpleLogEvent(message=" + this.message + ")";
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof SimpleLogEvent)) {
            return false;
        }
        SimpleLogEvent other = (SimpleLogEvent) object;
        if (!LandingUtils.equalsNullSafe(this.message, other.message)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.message.hashCode();
    }
}
