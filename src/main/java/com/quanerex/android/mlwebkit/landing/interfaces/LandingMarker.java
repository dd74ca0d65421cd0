package com.quanerex.android.mlwebkit.landing.interfaces;

/**
 * Declares no members, so only its type carries meaning.
 */
public interface LandingMarker {
}
