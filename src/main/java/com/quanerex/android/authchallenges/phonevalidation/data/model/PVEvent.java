/*
 * Stateless abstract base extended by the start, stop and timer events.
 */
package com.quanerex.android.authchallenges.phonevalidation.data.model;

public abstract class PVEvent {
    public PVEvent() {
    }
}
