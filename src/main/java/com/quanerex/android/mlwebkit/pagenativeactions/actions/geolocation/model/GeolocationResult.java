/*
 * Empty base shared by GeolocationSuccess and GeolocationFailure, so callers can branch on the
 * subtype.
 */
package com.quanerex.android.mlwebkit.pagenativeactions.actions.geolocation.model;

public abstract class GeolocationResult {
}
