/*
 * Gives Gson a full generic type for parsing JSON: a ConcurrentHashMap from String keys to Object
 * values.
 */
package com.quanerex.android.melidata.featureflags;

import com.google.gson.reflect.TypeToken;

import java.util.concurrent.ConcurrentHashMap;

public final class FeatureFlags$Companion$convertFromJsonToFeatureFlagMap$type$1 extends TypeToken<ConcurrentHashMap<String, Object>> {
}
