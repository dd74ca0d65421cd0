/*
 * Gson type token that captures the generic type Map<String, ?> for deserializing JSON into a map.
 */
package com.tortadex.android.pickup.ui.scanner;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

public final class ScannerValidationsKt$convertQrToMap$1 extends TypeToken<Map<String, ? extends Object>> {
}
