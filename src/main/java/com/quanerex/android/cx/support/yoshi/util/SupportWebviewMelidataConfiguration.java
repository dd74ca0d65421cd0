/*
 * Supplies the tracking configuration for the support webview: deferred tracking mode, always
 * trackable, and no tracking module. Its track customizer is a dispatcher of type 0 that calls
 * back into configureTrack with this instance. configureTrack sets each track's path to a generic
 * landing path and adds a version field.
 */
package com.quanerex.android.cx.support.yoshi.util;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanerex.android.melidata.TrackBuilder;
import com.quanerex.android.melidata.TrackMode;
import com.quanerex.android.melidata.behaviour.MelidataBehaviour;

public final class SupportWebviewMelidataConfiguration implements MelidataBehaviour.MelidataBehaviourConfiguration {
    private final MelidataBehaviour.OnCustomizeTrack track;
    private final String melidataVersionParam = "version";
    private final String melidataVersionValue = "2";
    private final String genericpath = "/generic/landing";

    public SupportWebviewMelidataConfiguration() {
        // Type 0 makes the dispatcher route to configureTrack. Passing this lets that static
        // method read the private path and version fields.
        track = new TrackCustomizerDispatcher(this, 0);
    }

    @Override
    public MelidataBehaviour.OnCustomizeTrack getTrackCustomizable() {
        return track;
    }

    @Override
    public TrackMode getTrackMode() {
        return TrackMode.DEFERRED;
    }

    @Override
    public boolean isTrackable() {
        return true;
    }

    @Nullable
    @Override
    public String getTrackingModule(@NonNull final Context context) {
        return null;
    }

    public static void configureTrack(@NonNull final SupportWebviewMelidataConfiguration originator,
        @NonNull final TrackBuilder builder) {
        builder.setPath(originator.genericpath)
            .withData(originator.melidataVersionParam, originator.melidataVersionValue);
    }
}
