package com.quanerex.android.flox.engine.tracking;

import com.quanerex.android.flox.engine.flox_models.FloxDataParam;
import com.quanerex.android.flox.engine.storage.FloxStorage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Track data taken from the flox storage: each parameter sends, under its key, the value stored
 * under its storage key. Parameters whose value is not stored are left out.
 */
public final class FloxTrackParams {

    private FloxTrackParams() {
    }

    public static Map<String, Object> resolve(List<FloxDataParam> params, FloxStorage storage) {
        Map<String, Object> values = new HashMap<>();
        for (FloxDataParam param : params) {
            if (param.getKey() == null || param.getStorageKey() == null) {
                continue;
            }
            Object value = storage.read(param.getStorageKey());
            if (value != null) {
                values.put(param.getKey(), value);
            }
        }
        return values;
    }
}
