package com.bugsnag.android;

import java.util.Date;
import java.util.UUID;

/**
 * Stand-in for the Bugsnag SDK's session: an id and a start time.
 */
public class Session {
    private final String id = UUID.randomUUID().toString();
    private final Date startedAt = new Date();

    public String getId() {
        return id;
    }

    public Date getStartedAt() {
        return startedAt;
    }
}
