/*
 * An empty class with no members, held as StopRealTimeTracking.Companion.
 */
package com.tortadex.checkin.model.event;

public final class StopRealTimeTrackingCompanion {
}
