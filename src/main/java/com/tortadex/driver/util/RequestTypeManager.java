/*
 * Singleton lookup from request type names to integer request codes, built once in a static
 * initializer from a single pair, "registration" to 1234.
 */
package com.tortadex.driver.util;

import com.facebook.appevents.integrity.a;

import java.util.Map;

import kotlin.Pair;

public final class RequestTypeManager {
    public static final RequestTypeManager INSTANCE;
    private static final Map<String, Integer> requestTypeMapping;

    static {
        RequestTypeManager requestTypeManager;
        requestTypeManager = new RequestTypeManager();
        INSTANCE = requestTypeManager;
        Integer requestCode = 1234;
        requestTypeMapping = a.z(new Pair("registration", requestCode));
    }

    private RequestTypeManager() {
    }

    /**
     * Returns the boxed code for a known type. Callers must handle a type with no entry, for which
     * the Map lookup yields null.
     */
    public final Integer getRequestCode(String type) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(type, "type");
        return requestTypeMapping.get(type);
    }
}
