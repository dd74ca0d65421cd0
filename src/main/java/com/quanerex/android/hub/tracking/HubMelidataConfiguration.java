/*
 * Gives a tracking behaviour a fixed configuration. Tracks use normal mode, are always trackable,
 * and name no tracking module. Customization is delegated to a TrackCustomizerDispatcher that
 * receives this object. applyConfiguration copies the path and data captured at construction onto
 * a TrackBuilder, and is the step that gives each track its content.
 */
package com.quanerex.android.hub.tracking;

import android.content.Context;

import com.quanerex.android.cx.support.yoshi.util.TrackCustomizerDispatcher;
import com.quanerex.android.melidata.TrackBuilder;
import com.quanerex.android.melidata.TrackMode;
import com.quanerex.android.melidata.behaviour.MelidataBehaviour;

import java.util.Map;

public final class HubMelidataConfiguration implements MelidataBehaviour.MelidataBehaviourConfiguration {

    private final String melidataPath;
    /**
     * Stored as the same map the caller passed, with no copy, so changes the caller makes before a
     * track is built show up in that track.
     */
    private final Map<String, Object> params;

    public HubMelidataConfiguration(String melidataPath, Map<String, ? extends Object> params) {
        this.melidataPath = melidataPath;
        // An unchecked cast that only narrows the wildcard type so the map can be handed to
        // withData.
        this.params = (Map<String, Object>) params;
    }

    // Applies the configured path and data to a track being built.
    public static void applyConfiguration(HubMelidataConfiguration hubMelidataConfiguration, TrackBuilder trackBuilder) {
        // The path is set before the data; both come unchanged from the constructor arguments.
        trackBuilder.setPath(hubMelidataConfiguration.melidataPath);
        trackBuilder.withData(hubMelidataConfiguration.params);
    }

    @Override
    public String getTrackingModule(Context context) {
        // The context argument is ignored and null is returned for every call.
        return null;
    }

    @Override
    public TrackMode getTrackMode() {
        return TrackMode.NORMAL;
    }

    @Override
    public MelidataBehaviour.OnCustomizeTrack getTrackCustomizable() {
        // A new dispatcher is built on each call, holding this configuration and the argument 1.
        return new TrackCustomizerDispatcher(this, 1);
    }

    @Override
    public boolean isTrackable() {
        return true;
    }

}
