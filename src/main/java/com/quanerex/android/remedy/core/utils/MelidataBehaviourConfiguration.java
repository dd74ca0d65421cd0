/*
 * Tells the Melidata behaviour how to track one screen. A screen counts as trackable only when it
 * has a screen name. The tracking mode is the TrackMode passed in, and the object acts as its own
 * track customizer. When customizing, it rebuilds the path from the tracker's current flowName and
 * the screen name, and attaches the extras map.
 */
package com.quanerex.android.remedy.core.utils;

import android.content.Context;

import com.quanerex.android.melidata.TrackBuilder;
import com.quanerex.android.melidata.TrackMode;
import com.quanerex.android.melidata.behaviour.MelidataBehaviour;
import com.quanerex.android.remedy.core.tracking.RemedyTracker;

import java.util.HashMap;
import java.util.Map;

public class MelidataBehaviourConfiguration implements MelidataBehaviour.MelidataBehaviourConfiguration, MelidataBehaviour.OnCustomizeTrack {
    /**
     * Starts as an empty map; setExtras stores the given map itself rather than a copy, and it is
     * read on each customization.
     */
    private Map<String, ?> data;
    private final String screenName;
    private final TrackMode trackMode;

    public MelidataBehaviourConfiguration(String screenName, TrackMode trackMode) {
        this.screenName = screenName;
        this.data = new HashMap();
        this.trackMode = trackMode;
    }

    @Override
    public void customizeTrackBuilder(TrackBuilder trackBuilder) {
        StringBuilder path = unnamed.CameraOptionsHelper.createStringBuilder("/");
        // The flowName is read when the track is customized, not when this object is built, and is
        // appended unchanged, without the lower-casing RemedyTracker.track applies.
        path.append(RemedyTracker.INSTANCE.flowName);
        path.append("/");
        path.append(this.screenName);
        trackBuilder.setPath(path.toString()).withData(this.data);
    }

    @Override
    public MelidataBehaviour.OnCustomizeTrack getTrackCustomizable() {
        return this;
    }

    @Override
    public TrackMode getTrackMode() {
        return this.trackMode;
    }

    @Override
    public String getTrackingModule(Context context) {
        // Returns null for any context, so no tracking module is named.
        return null;
    }

    @Override
    public boolean isTrackable() {
        // A null screen name turns tracking off for this screen.
        return this.screenName != null;
    }

    public void setExtras(Map<String, ?> extras) {
        this.data = extras;
    }
}
