/*
 * Declares an empty final class exposed through the event's Companion field.
 */
package com.tortadex.rts.model;

public final class StopRealTimeTrackingCompanion {
}
