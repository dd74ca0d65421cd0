package com.quanerex.android.mlwebkit.core.action;

/**
 * Provider of data for native actions.
 * @param <T> type of data provided
 */
public interface NativeActionSource<T> {
    /**
     * Returns data of type T. Implementations decide whether values are cached or rebuilt.
     */
    T provide();
}
