/*
 * Value that pairs a topic string with a WebKitViewEventSubscriber. Equality and hashing cover
 * both fields, so equal pairs count once in hash-based collections.
 */
package com.quanerex.android.mlwebkit.pagenativeactions.eventbus;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class Subscription {
    public final String topic;
    public final WebKitViewEventSubscriber eventSubscriber;

    public Subscription(String topic, WebKitViewEventSubscriber eventSubscriber) {
        super();
        this.topic = topic;
        this.eventSubscriber = eventSubscriber;
    }

    @Override
    public String toString() {
        return "Subscription(topic=" + this.topic + ", eventSubscriber=" + this.eventSubscriber + ")";
    }

    @Override
    public final int hashCode() {
        // Both fields are dereferenced, so hashing requires a non-null topic and subscriber.
        int result = topic.hashCode();
        // Combines the two field hashes as 31 * topic hash + subscriber hash; topic hash 2 and
        // subscriber hash 5 give 67.
        result = result * 31 + eventSubscriber.hashCode();
        return result;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof Subscription)) {
            return false;
        } else {
            Subscription that = (Subscription) other;
            // The topic is compared first, and the subscriber is checked only when the topics
            // match.
            if (!LandingUtils.equalsNullSafe(topic, that.topic)) {
                return false;
            } else {
                return LandingUtils.equalsNullSafe(eventSubscriber, that.eventSubscriber);
            }
        }
    }
}
