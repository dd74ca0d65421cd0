package com.quanerex.android.flox.engine.performers;

/**
 * Callback for Flox Performers. It has to be triggered when
 * Perform Event finishes.
 */
public interface PerformerCallback {
    /**
     * This method is called when a Perform is completed.
     */
    void onComplete();
}
