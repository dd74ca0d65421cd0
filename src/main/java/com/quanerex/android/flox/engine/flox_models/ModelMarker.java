package com.quanerex.android.flox.engine.flox_models;

/**
 * Marker interface.
 */
public interface ModelMarker {}
