/*
 * Keeps a public static instance field and a public track executor field; neither is set here.
 */
package com.quanerex.android.flox.engine.tracking;

public final class TrackingManager {

    public static TrackingManager instance;
    public TrackExecutor tracker;
}
