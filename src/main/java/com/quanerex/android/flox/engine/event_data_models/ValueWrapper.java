/*
 * Marker interface with no members, implemented by IntWrapper.
 */
package com.quanerex.android.flox.engine.event_data_models;

public interface ValueWrapper {}
