/*
 * Gson type token for deserializing a JSON object into a map of String keys to Integer values.
 */
package com.quanerex.android.melidata.utils;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

public final class TrackUtils$Companion$convertFromJsonToIntegerHashMap$type$1 extends TypeToken<Map<String, ? extends Integer>> {
}
