package com.quanerex.android.mlwebkit.core.utils;

import java.util.Map;

/**
 * A model that the JS bridge sends as a map of its fields.
 */
public interface MapConvertible {
    Map toMap();
}
