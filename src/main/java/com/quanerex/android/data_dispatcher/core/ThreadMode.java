package com.quanerex.android.data_dispatcher.core;

/**
 * Specify which thread the subscriber will receive the events.
 */
public enum ThreadMode {

    /**
     * This subscriber will be called in the same thread which is posting the event
     */
    CALLER,

    /**
     * This subscriber will be called in the main thread (sometimes called UI thread)
     */
    MAIN,

    /**
     * This subscriber will be called in a background thread.
     */
    BACKGROUND

}
