/*
 * Failure kinds that trackers wrap in LocationResultError before sending to observers.
 */
package com.tortadex.android.rtt.location;

public enum LocationError {
    PERMISSION_DENIED,
    GPS_DISABLE,
    LOCATION_RESULT_EXCEPTION,
    GOOGLE_PLAY_SERVICES_DISABLE,
    MOCK_LOCATION_ENABLE,
    LOCATION_PROVIDER_DISABLE
}
