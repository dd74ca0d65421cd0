/*
 * Holds a single untyped ArrayMap shared through a static field.
 */
package com.quanerex.android.commons.moduletracking;

public final class TrackingCache {
    public static final androidx.collection.ArrayMap mappings = new androidx.collection.ArrayMap();
}
