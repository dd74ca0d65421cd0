package com.tortadex.android.rtt.utils;

/**
 * States of real-time tracking, sent as "rtt/change-state" tracks.
 */
public final class TrackChangeState {

    /**
     * ordinal() follows this order, so reordering changes any stored ordinals.
     */
    public enum State {
        START, STOP, SERVICE_STOP
    }
}
