package com.quanerex.android.mlwebkit.deeplinks;

import androidx.appcompat.app.AppCompatActivity;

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
    public final AppCompatActivity activity;
    public final int requestCode;

    public DeeplinksHost(final AppCompatActivity activity, final int requestCode) {
        this.requestCode = requestCode;
        this.activity = activity;
    }

    /**
     * No browser can open the link: the host screen closes.
     */
    @Override
    public void onLandingError() {
        activity.finish();
    }
}
