package com.quanerex.android.commons.location.model;

/**
 * The source a {@link Geolocation} or a {@link GeolocationError} comes from.
 */
public enum GeolocationProviders {
    GOOGLE,
    SAVED,
    NO_PROVIDER
}
