/*
 * Timer state holding a duration in milliseconds, fixed at construction and final.
 */
package com.quanerex.android.authentication.shared.domain.timer;

public final class Timeout extends TimerState {
    public final long millis;

    public Timeout(long millis) {
        this.millis = millis;
    }
}
