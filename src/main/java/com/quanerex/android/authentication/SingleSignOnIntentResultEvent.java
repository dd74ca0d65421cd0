/*
 * Outcome of a single sign-on hand-off. It holds either a session with an optional secret key and
 * a null error, or an error with a null session and key, depending on the constructor used.
 */
package com.quanerex.android.authentication;

public final class SingleSignOnIntentResultEvent implements Comparable {
    public final AuthenticationError error;
    public final Session session;
    public final byte[] secretKey;

    public SingleSignOnIntentResultEvent(Session session, byte[] secretKey) {
        this.session = session;
        this.secretKey = secretKey;
        this.error = null;
    }

    @Override
    public final int compareTo(Object other) {
        Session session = ((SingleSignOnIntentResultEvent) other).session;
        if (session == null && this.session != null) {
            return 1;
        }
        return (session == null || this.session != null) ? 0 : -1;
    }

    public SingleSignOnIntentResultEvent(AuthenticationError error) {
        this.error = error;
        this.session = null;
        this.secretKey = null;
    }
}
