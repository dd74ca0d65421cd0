/*
 * Describes a challenge by a type string and a string configuration map, plus an optional map from
 * event keys to tracking records. The four named track getters each call findTrack with a fixed
 * key: cancel, require, solve or show.
 */
package com.quanerex.android.registration.core.model;

import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.registration.core.tracking.model.Track;

import java.io.Serializable;
import java.util.Map;

@Model
public class Challenge implements Serializable {

    private static final long serialVersionUID = 3104726636887796009L;

    private final String type;
    private final Map<String, String> configuration;
    /**
     * Left null by the two-argument constructor; findTrack then returns null for every key instead
     * of throwing.
     */
    private Map<String, Track> track;

    public Challenge(final String type, final Map<String, String> configuration) {
        this.type = type;
        this.configuration = configuration;
    }

    public Challenge(final String type, final Map<String, String> configuration, final Map<String, Track> track) {
        this.type = type;
        this.configuration = configuration;
        this.track = track;
    }

    public Track getCanceledTrack() {
        return findTrack("cancel");
    }

    public Map<String, String> getConfiguration() {
        return configuration;
    }

    public Track getRequiredTrack() {
        return findTrack("require");
    }

    public Track getResolvedTrack() {
        return findTrack("solve");
    }

    public Track getShowedTrack() {
        return findTrack("show");
    }

    public String getType() {
        return type;
    }

    /**
     * Returns null both when no map was given and when the key is absent. For example, a map
     * holding only show makes getCanceledTrack return null. Because the method is final,
     * subclasses can't change this lookup.
     */
    public final Track findTrack(final String key) {
        return (track != null) ? track.get(key) : null;
    }

    @Override
    public String toString() {
        return "Challenge{" +
                "type='" + type + '\'' +
                ", configuration=" + configuration +
                ", track=" + track +
                '}';
    }
}
