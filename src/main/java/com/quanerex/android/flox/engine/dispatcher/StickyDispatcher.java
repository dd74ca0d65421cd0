package com.quanerex.android.flox.engine.dispatcher;

import android.os.Bundle;

import java.util.Map;

/**
 * Posts sticky events and removes them once they were used.
 */
public interface StickyDispatcher {

    /**
     * Posts the event together with a Bundle until removeSticky is called for it.
     */
    void postSticky(Map eventAsMap, Bundle bundle);

    void removeSticky(Map event);
}
