package com.quanerex.android.mlwebkit.deeplinks;

import androidx.appcompat.app.n;

import com.quanerex.android.mlwebkit.landing.interfaces.LandingMarker;

/**
 * Represents the Deeplink Landing host implementation.
 *
 * @param activity The activity that hosts the implementation.
 * @param requestCode The request code of the host.
 */
public final class DeeplinksHost implements LandingMarker {

    /**
     * Stored as given; neither the activity nor requestCode is validated.
     */
    public final n activity;
    public final int requestCode;

    public DeeplinksHost(final n activity, final int requestCode) {
        this.requestCode = requestCode;
        this.activity = activity;
    }
}
