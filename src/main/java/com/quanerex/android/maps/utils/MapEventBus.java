package com.quanerex.android.maps.utils;

/**
 * Picks the bus that the map views subscribe to: the data dispatcher, unless the app switches to
 * the greenrobot bus. Every map event is published on both.
 */
public final class MapEventBus {

    public static boolean dataDispatcherEnabled = true;

    private MapEventBus() {
    }

    public static boolean useDataDispatcher() {
        return dataDispatcherEnabled;
    }
}
