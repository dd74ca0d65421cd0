package com.quanerex.android.restclient.model;

/**
 * RestModel with no payload.
 */
public final class NullValue extends RestModel {
    public NullValue() {
        super();
    }
}
