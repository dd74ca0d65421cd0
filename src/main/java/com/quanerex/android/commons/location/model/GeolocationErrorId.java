package com.quanerex.android.commons.location.model;

/**
 * Why a location could not be obtained.
 */
public enum GeolocationErrorId {
    TIMEOUT,
    GPS_DISABLED,
    NO_LOCATION
}
