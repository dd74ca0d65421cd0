/*
 * Gives Gson the full ArrayList<String> type, which erasure would otherwise hide.
 */
package com.quanerex.android.commons.core.preferences;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class StringListTypeToken extends TypeToken<ArrayList<String>> {
}
