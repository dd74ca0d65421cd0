package com.quanerex.android.analytics;

import com.quanerex.android.melidata.Melidata2;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps a hit's named custom dimensions to Google Analytics' numbered ones. Each name is sent
 * under the index registered for it; a name with no index is not sent.
 */
public final class DimensionMapper {

    public static final DimensionMapper instance = new DimensionMapper();

    /** The index of each named dimension; the app registers them. */
    public final Map<String, Integer> indexes = new HashMap<>();

    /** The tracked user's business, which goes with every hit as the "business" dimension. */
    public static String business() {
        return Melidata2.instance.trackeable == null ? "" : Melidata2.instance.trackeable.getBusiness();
    }

    public Map<Integer, String> mapDimensions(Map<String, String> dimensions, String business) {
        Map<String, String> named = new HashMap<>(dimensions);
        if (business != null && !business.isEmpty()) {
            named.put("business", business);
        }
        Map<Integer, String> numbered = new HashMap<>();
        for (Map.Entry<String, String> dimension : named.entrySet()) {
            Integer index = indexes.get(dimension.getKey());
            if (index != null && dimension.getValue() != null) {
                numbered.put(index, dimension.getValue());
            }
        }
        return numbered;
    }
}
