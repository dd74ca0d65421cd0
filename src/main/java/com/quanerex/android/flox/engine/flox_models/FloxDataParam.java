/*
 * Serializable key-value parameter with an optional storage key. Key and storage key have getters,
 * and value appears only in toString.
 */
package com.quanerex.android.flox.engine.flox_models;

import com.quanerex.android.commons.serialization.annotations.Model;

import java.io.Serializable;

@Model
public class FloxDataParam implements Serializable {

    private static final long serialVersionUID = -5553355697478898333L;

    private String key;

    private String storageKey;

    private Object value;

    public FloxDataParam(FloxModelBase floxModelBase) {
        throw null;
    }

    @Override
    public String toString() {
        // Formats as FloxDataParam{key='k', storageKey='s', value=v}. Null fields print as the
        // word null, and value uses its own toString.
        return "FloxDataParam{" +
                "key='" + key + '\'' +
                ", storageKey='" + storageKey + '\'' +
                ", value=" + value +
                '}';
    }

    public String getKey() {
        return key;
    }

    public String getStorageKey() {
        return storageKey;
    }
}
