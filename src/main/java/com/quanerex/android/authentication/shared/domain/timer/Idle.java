/*
 * Stateless timer state carrying no data, shared through a single INSTANCE.
 */
package com.quanerex.android.authentication.shared.domain.timer;

public final class Idle extends TimerState {
    public static final Idle INSTANCE = new Idle();
}
