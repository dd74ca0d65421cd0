/*
 * Common entry point for stimulus handlers: each takes a context and an untyped data map, which
 * the geofence handlers accept as null.
 */
package com.tortadex.android.stimulator.manager;

import android.content.Context;

import java.util.Map;

public interface StimulusManager {

    void execute(Context context, Map data);
}
