package com.quanerex.android.data_dispatcher.core;

/**
 * Dispatchable interface defines contract needed to dispatch an event
 */
public interface Dispatchable {

    /**
     * Takes no arguments and returns nothing, so any failure must be handled inside or thrown.
     */
    void flush();

}
