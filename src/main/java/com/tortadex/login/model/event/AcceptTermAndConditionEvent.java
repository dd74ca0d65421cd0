/*
 * Step event ACCEPT_TERM_AND_CONDITION_EVENT that holds a non-null deeplink and an expiry time in
 * milliseconds. toString, equals and hashCode all use both fields, so two events built from the
 * same values are interchangeable as map keys or set members. Instances never change;
 * copyWithExpiredTimestamp builds a new event instead of altering one.
 */
package com.tortadex.login.model.event;

import com.tortadex.delta_components.model.event.step.StepEvent;
import com.tortadex.delta_components.model.event.step.StepEventType;
import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.Objects;

@Model
@StepEventType(eventType = "ACCEPT_TERM_AND_CONDITION_EVENT")
public final class AcceptTermAndConditionEvent extends StepEvent {
    private final String deeplink;
    private final long expiredTimestampInMillis;

    public AcceptTermAndConditionEvent(String deeplink, long expiredTimestampInMillis) {
        super("ACCEPT_TERM_AND_CONDITION_EVENT");
        // The deeplink must not be null; equals and hashCode below rely on it having a value.
        LandingUtils.checkParameterNotNull(deeplink, "deeplink");
        this.deeplink = deeplink;
        // Stored as given; zero or negative values are not rejected.
        this.expiredTimestampInMillis = expiredTimestampInMillis;
    }

    public final String getDeeplink() {
        return this.deeplink;
    }

    public final long getExpiredTimestampInMillis() {
        return this.expiredTimestampInMillis;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        // Produces text such as AcceptTermAndConditionEvent(deeplink=x,
        // expiredTimestampInMillis=5).
        stringBuilder.append("AcceptTermAndConditionEvent(deeplink=");
        stringBuilder.append(this.deeplink);
        stringBuilder.append(", expiredTimestampInMillis=");
        stringBuilder.append(this.expiredTimestampInMillis);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        // The instanceof test also rejects null, so equals(null) returns false.
        if (!(other instanceof AcceptTermAndConditionEvent)) return false;
        AcceptTermAndConditionEvent acceptTermAndConditionEvent =
                (AcceptTermAndConditionEvent) other;
        // Equal only when both deeplinks and both timestamps match; the long is compared with ==
        // because it is a primitive.
        return LandingUtils.equalsNullSafe(this.deeplink, acceptTermAndConditionEvent.deeplink) &&
                (this.expiredTimestampInMillis ==
                        acceptTermAndConditionEvent.expiredTimestampInMillis);
    }

    @Override
    public final int hashCode() {
        // deeplink needs no null guard because the constructor rejects null. The long is folded to
        // an int by XOR-ing its high and low 32 bits. For example, 2^32 + 1 has high and low
        // halves of 1, so the XOR's low 32 bits are 0 and the cast leaves 0, giving
        // deeplink.hashCode() * 31.
        return this.deeplink.hashCode() * 31 + (int) (this.expiredTimestampInMillis ^
                (this.expiredTimestampInMillis >>> 32));
    }

    // Copies the event, keeping its deeplink and replacing the expiration timestamp.
    public static AcceptTermAndConditionEvent copyWithExpiredTimestamp(AcceptTermAndConditionEvent event,
                                                                       long expiredTimestampInMillis) {
        // A null event throws NullPointerException at this field read, before requireNonNull on
        // the next line runs.
        String deeplink = event.deeplink;
        Objects.requireNonNull(event);
        LandingUtils.checkParameterNotNull(deeplink, "deeplink");
        // The constructor checks the deeplink for null again, and the passed event is left
        // untouched.
        return new AcceptTermAndConditionEvent(deeplink, expiredTimestampInMillis);
    }
}
