package com.tortadex.android.charlie_toolkit.location;

/**
 * Returned for several events triggered by the location that can occurs.
 */
public abstract class LocationResult2 {
}
