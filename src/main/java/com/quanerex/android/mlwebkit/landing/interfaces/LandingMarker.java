package com.quanerex.android.mlwebkit.landing.interfaces;

/**
 * The screen that hosts a landing: told when no browser can open the landing's link.
 */
public interface LandingMarker {
    void onLandingError();
}
