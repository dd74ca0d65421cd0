package com.tortadex.android.rtt.utils;

/**
 * ordinal() follows this order, so reordering changes any stored ordinals.
 */
public enum TrackChangeState$State {
    START, STOP, SERVICE_STOP
}
