/*
 * Empty final class; StopRealTimeTracking keeps one instance as its Companion.
 */
package com.tortadex.listing.model.event;

public final class StopRealTimeTrackingCompanion {
}
