package com.quanerex.android.mlwebkit.core;

/**
 * Marker type with no methods for implementers to provide.
 */
public interface WebKitObserver {
}
