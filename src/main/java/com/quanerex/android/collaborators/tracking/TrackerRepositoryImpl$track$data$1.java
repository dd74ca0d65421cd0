/*
 * Gson TypeToken subclass that keeps Map<String, ? extends Object> available at runtime for
 * generic deserialization.
 */
package com.quanerex.android.collaborators.tracking;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

public final class TrackerRepositoryImpl$track$data$1 extends TypeToken<Map<String, ? extends Object>> {
}
