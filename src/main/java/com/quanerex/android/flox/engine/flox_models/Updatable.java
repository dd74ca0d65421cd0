package com.quanerex.android.flox.engine.flox_models;

/**
 * Implemented by data models that can be updated
 * from another instance.
 */
public interface Updatable {
    /**
     * Takes Object. The implementations here cast it and throw ClassCastException for any other
     * type.
     */
    void update(Object anotherData);
}
