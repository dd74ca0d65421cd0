/*
 * An empty final class; its one shown instance is StopRealTimeTracking.Companion.
 */
package com.tortadex.deliver.model.event;

public final class StopRealTimeTrackingCompanion {
}
