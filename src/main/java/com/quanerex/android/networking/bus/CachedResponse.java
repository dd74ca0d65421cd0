/*
 * Holds an event that post could not deliver, together with the identifier and request it was
 * posted with, so dispatchCachedResponses can post it again unchanged. Instances are ordered by
 * the time they were created.
 */
package com.quanerex.android.networking.bus;

import com.quanerex.android.networking.Request;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.Date;

@Deprecated
public class CachedResponse implements Comparable<CachedResponse> {
    private final int identifier;
    private final Object event;
    private final Date timestamp;
    private final Request request;

    public CachedResponse(final int identifier, final Object event, final Request request) {
        this.identifier = identifier;
        this.event = event;
        this.request = request;
        // Taken at construction, so it records when the event was cached, not when it was
        // produced.
        timestamp = new Date();
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("CachedResponse{");
        sb.append("identifier=").append(identifier);
        sb.append(", event=").append(event);
        sb.append(", timestamp=").append(timestamp);
        sb.append(", request=").append(request);
        sb.append('}');
        return sb.toString();
    }

    @SuppressFBWarnings(value = "EQ_COMPARETO_USE_OBJECT_EQUALS", justification =
        "We use this to order them by date")
    @Override
    public int compareTo(final CachedResponse cachedResponse) {
        // Orders by creation time; two instances made in the same millisecond compare as equal
        // even though equals is not overridden.
        return timestamp.compareTo(cachedResponse.getTimestamp());
    }

    public Object getEvent() {
        return event;
    }

    public int getIdentifier() {
        return identifier;
    }

    public Request getRequest() {
        return request;
    }

    public Date getTimestamp() {
        // Returns a copy, so callers cannot change the stored Date through it.
        return new Date(timestamp.getTime());
    }
}
