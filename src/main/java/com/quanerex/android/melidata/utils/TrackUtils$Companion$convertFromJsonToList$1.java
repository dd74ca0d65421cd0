/*
 * Gson type token for deserializing a JSON array into an ArrayList of Strings.
 */
package com.quanerex.android.melidata.utils;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public final class TrackUtils$Companion$convertFromJsonToList$1 extends TypeToken<ArrayList<String>> {
}
