/*
 * Gson type token for deserializing a JSON array of objects into a list of String-to-String maps.
 */
package com.quanerex.android.melidata.utils;

import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

public final class TrackUtils$Companion$convertFromJsonToListOfMaps$type$1 extends TypeToken<List<? extends Map<String, ? extends String>>> {
}
