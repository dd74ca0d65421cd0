package com.bugsnag.android;

/**
 * Stand-in for the Bugsnag SDK's callback run when a session starts; false drops the session.
 */
public interface OnSessionCallback {
    boolean onSession(Session session);
}
