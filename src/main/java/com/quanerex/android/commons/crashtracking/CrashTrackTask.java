package com.quanerex.android.commons.crashtracking;

/**
 * Task for {@link CrashTracker} asynchronous
 */
public interface CrashTrackTask {
    /**
     * Runs either at dispatch time or later from the pending queue, on the thread that invokes it.
     */
    void run();
}
