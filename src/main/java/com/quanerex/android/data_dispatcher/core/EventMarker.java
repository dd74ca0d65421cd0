package com.quanerex.android.data_dispatcher.core;

/**
 * Marker interface for the event dispatcher of the library.
 */

public interface EventMarker {

}
