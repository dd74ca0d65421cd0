package com.quanerex.android.commons.serialization;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;

/**
 * Has no rule of its own: it skips no field and no class. createBuilder passes a single instance
 * into the builder's exclusion strategies.
 */
public final class ExcludeRule implements ExclusionStrategy {
    @Override
    public boolean shouldSkipField(FieldAttributes f) {
        return false;
    }

    @Override
    public boolean shouldSkipClass(Class<?> clazz) {
        return false;
    }
}
