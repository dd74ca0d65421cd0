/*
 * Event carrying one duration in milliseconds, fixed at construction.
 */
package com.quanerex.android.authchallenges.phonevalidation.data.model;

public final class PVTimerEvent extends PVEvent {
    public final long durationMillis;

    public PVTimerEvent(long durationMillis) {
        this.durationMillis = durationMillis;
    }
}
