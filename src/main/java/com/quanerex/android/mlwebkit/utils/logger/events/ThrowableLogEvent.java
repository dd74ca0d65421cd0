/*
 * Pairs a throwable with a message; WebkitLogger renders it as the throwable's message, then " -
 * ", then this message. Equality needs both fields equal. The throwable is compared with its own
 * equals, so two separate exception objects with identical text are not equal unless their class
 * overrides equals.
 */
package com.quanerex.android.mlwebkit.utils.logger.events;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class ThrowableLogEvent implements LogEvent {

    public final String message;

    public final Throwable throwable;

    public ThrowableLogEvent(Throwable throwable, String message) {
        this.throwable = throwable;
        this.message = message;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof ThrowableLogEvent)) return false;
        ThrowableLogEvent other = (ThrowableLogEvent) object;
        if (!LandingUtils.equalsNullSafe(this.throwable, other.throwable)) return false;
        if (!LandingUtils.equalsNullSafe(this.message, other.message)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return this.message.hashCode() + this.throwable.hashCode() * 31;
    }

    @Override
    public String toString() {
        return "ThrowableLogEvent(throwable=" + this.throwable + ", message=" + this.message + ")";
    }
}
