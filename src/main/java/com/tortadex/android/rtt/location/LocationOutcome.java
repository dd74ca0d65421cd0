/*
 * Common base type for what observers receive, subclassed here by LocationResultSuccess and
 * LocationResultError.
 */
package com.tortadex.android.rtt.location;

public abstract class LocationOutcome {
}
