package com.quanerex.android.restclient.model;

/**
 * RestModel with no payload; null is passed to the parent constructor.
 */
public final class NullValue extends RestModel {
    public NullValue() {
        super(null);
    }
}
