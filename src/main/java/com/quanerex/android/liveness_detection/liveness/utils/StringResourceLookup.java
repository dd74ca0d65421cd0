/*
 * Resolves a string resource id by name in the context's package. A null context, null resources
 * or an unknown name all give 0.
 */
package com.quanerex.android.liveness_detection.liveness.utils;

import android.content.Context;
import android.content.res.Resources;

import java.util.HashMap;

public final class StringResourceLookup {

    /**
     * A raw-typed HashMap created once in the static initializer and shared through a non-final
     * static field.
     */
    public static HashMap cache;
    public static final StringResourceLookup INSTANCE = new StringResourceLookup();

    static {
        cache = new HashMap();
    }

    public final int getStringResourceId(Context context, String customizationKey) {
        Resources resources;
        Integer resId;
        resId = context != null && (resources = context.getResources()) != null ? resources.getIdentifier(customizationKey, "string", context.getPackageName()) : null;
        return resId != null ? resId.intValue() : 0;
    }
}
