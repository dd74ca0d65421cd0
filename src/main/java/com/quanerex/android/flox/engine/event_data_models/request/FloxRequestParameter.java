/*
 * Immutable request parameter: a key, an optional storage key and a value of any type. All three
 * final fields are copied once from the builder, and the value reference is shared with the
 * builder rather than duplicated.
 */
package com.quanerex.android.flox.engine.event_data_models.request;

import com.quanerex.android.commons.serialization.annotations.Model;

import java.io.Serializable;

@Model
public final class FloxRequestParameter implements Serializable {

    private static final long serialVersionUID = 2349998647105887922L;

    private final String key;

    private final String storageKey;

    /**
     * Declared as Object, so the parameter serializes only if the value it holds is itself
     * serializable.
     */
    private final Object value;

    public FloxRequestParameter(FloxRequestParameterBuilder builder) {
        this.key = builder.key;
        this.storageKey = builder.storageKey;
        this.value = builder.value;
    }

    public String getKey() {
        return key;
    }

    public String getStorageKey() {
        return storageKey;
    }

    public Object getValue() {
        return value;
    }
}
