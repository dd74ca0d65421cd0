/*
 * Gson TypeToken subclass capturing Map<String, ? extends String> for runtime deserialization.
 */
package com.quanerex.android.errorhandler.v2.utils;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

public final class ErrorCodeContext$parseLegacyCustomData$1 extends TypeToken<Map<String, ? extends String>> {
}
