/*
 * Holds one shared TrackingCache instance in a static field.
 */
package com.quanerex.android.commons.moduletracking;

public abstract class ModuleTracking {

    public static final TrackingCache tracker = new TrackingCache();
}
