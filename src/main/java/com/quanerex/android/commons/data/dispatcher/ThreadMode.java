package com.quanerex.android.commons.data.dispatcher;

/**
 * The thread on which a subscriber receives its events.
 */
public enum ThreadMode {

    /**
     * On the thread that publishes the event.
     */
    CALLER,

    /**
     * On the main thread.
     */
    MAIN,

    /**
     * On a background thread.
     */
    BACKGROUND
}
