package com.tortadex.android.charlie_toolkit.location;

/**
 * Possible errors when triggering location events
 */
public enum LocationError {
    PERMISSION_DENIED, GPS_DISABLE, LOCATION_RESULT_EXCEPTION, GOOGLE_PLAY_SERVICES_DISABLE, MOCK_LOCATION_ENABLE
}
