/*
 * Holds app-info entries in insertion order and starts with a single one, webkit_version mapped to
 * "11.4.1".
 */
package com.quanerex.android.mlwebkit.core.js.message.webappinfo;

import java.util.LinkedHashMap;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class WebApplicationInfo {
    public LinkedHashMap<String, Object> keyValues;

    public WebApplicationInfo() {
        // The cast holds because Kotlin's mutableMapOf returns a LinkedHashMap.
        this.keyValues = (LinkedHashMap) MapsKt.mutableMapOf(new Pair[]{new Pair(WebApplicationInfo$Keys.WEBKIT_VERSION.getValue(), "11.4.1")});
    }
}
