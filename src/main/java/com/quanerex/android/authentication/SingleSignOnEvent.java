/*
 * Value object wrapping one Session, with equality, hash and text derived from that session alone.
 */
package com.quanerex.android.authentication;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class SingleSignOnEvent {

    public final Session session;

    public SingleSignOnEvent(final Session session) {
        this.session = session;
    }

    /**
     * Two events are equal when their sessions are equal or both null; hashCode delegates to the
     * session, so equal sessions hash alike.
     */
    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SingleSignOnEvent)) {
            return false;
        }
        final SingleSignOnEvent singleSignOnEvent = (SingleSignOnEvent) o;
        return LandingUtils.equalsNullSafe(this.session, singleSignOnEvent.session);
    }

    @Override
    public final int hashCode() {
        return this.session.hashCode();
    }

    @Override
    public String toString() {
        return "SingleSignOnEvent(session=" + this.session + ")";
    }
}
