package com.quanerex.android.flox.engine.performers.request;

import com.quanerex.android.flox.engine.event_data_models.request.FloxRequestParameter;
import com.quanerex.android.flox.engine.storage.FloxStorage;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * The header, query or body map of a request: each parameter's own value, or else the value stored
 * under its storage key. With includeStored, the whole storage goes in first.
 */
public final class FloxRequestParams {

    private FloxRequestParams() {
    }

    public static Map<String, Object> resolve(Collection<FloxRequestParameter> parameters, FloxStorage floxStorage,
            boolean includeStored) {
        Map<String, Object> values = new HashMap<>();
        if (includeStored) {
            values.putAll(floxStorage.readAll());
        }
        if (parameters == null) {
            return values;
        }
        for (FloxRequestParameter parameter : parameters) {
            Object value = parameter.getValue();
            String storageKey = parameter.getStorageKey();
            // The stored value is read only when the parameter has none of its own and it was not
            // already copied in under the same key.
            if (value == null && storageKey != null && (!includeStored || !parameter.getKey().equals(storageKey))) {
                value = floxStorage.read(storageKey);
            }
            // A parameter that resolves to null is left out.
            if (value != null) {
                values.put(parameter.getKey(), value);
            }
        }
        return values;
    }
}
