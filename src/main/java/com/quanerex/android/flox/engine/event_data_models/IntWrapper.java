/*
 * Immutable ValueWrapper that carries a single int value.
 */
package com.quanerex.android.flox.engine.event_data_models;

public final class IntWrapper implements ValueWrapper {
    public final int value;

    public IntWrapper(int value) {
        this.value = value;
    }
}
