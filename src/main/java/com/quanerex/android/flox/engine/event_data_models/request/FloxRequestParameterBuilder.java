/*
 * Mutable holder for key, storage key and value, read once by the FloxRequestParameter
 * constructor.
 */
package com.quanerex.android.flox.engine.event_data_models.request;

public final class FloxRequestParameterBuilder {

    public String key;

    public String storageKey;

    public Object value;
}
