/*
 * Immutable payload of a melidata track: type, path, experiments, static event data, local data
 * parameters that are resolved later against flow storage, and a fragment string. The constructors
 * fill the same fields in different ways: all but the first set the fragment to an empty string,
 * and the two that take no experiment list start from a new empty list, so trackers can iterate
 * experiments and test the fragment without defaulting them.
 */
package com.quanerex.android.flox.engine.tracking;

import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.flox.engine.flox_models.FloxDataParam;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

@Model
public final class FloxMelidataTrackData implements TypedTrackData, Serializable {

    private static final long serialVersionUID = -3266990866559116637L;
    private final String type;
    private final String path;
    private final ArrayList<MelidataExperiment> experiments;
    /**
     * Sent as given as extra track data; the local data parameters are resolved separately.
     */
    private final Map<String, Object> eventData;
    private final ArrayList<FloxDataParam> localData;
    private final String fragment;

    /**
     * The only constructor that takes the fragment; it stores whatever it gets, null included, and
     * keeps the given experiment list.
     */
    public FloxMelidataTrackData(String type, String path, ArrayList<MelidataExperiment> experiments, Map<String, Object> eventData, ArrayList<FloxDataParam> localData, String fragment) {
        this.type = type;
        this.path = path;
        this.experiments = experiments;
        this.eventData = eventData;
        this.localData = localData;
        this.fragment = fragment;
    }

    public FloxMelidataTrackData(String type, String path, ArrayList<MelidataExperiment> experiments, Map<String, Object> eventData, ArrayList<FloxDataParam> localData) {
        this.type = type;
        this.path = path;
        this.experiments = experiments;
        this.eventData = eventData;
        this.localData = localData;
        this.fragment = "";
    }

    @Deprecated
    public FloxMelidataTrackData(String type, String path, MelidataExperiment experiment, Map<String, Object> eventData, ArrayList<FloxDataParam> localData) {
        this.type = type;
        this.path = path;
        this.experiments = new ArrayList<>();
        if (experiment != null) {
            experiments.add(experiment);
        }
        this.eventData = eventData;
        this.localData = localData;
        this.fragment = "";
    }

    public FloxMelidataTrackData(String type, String path, Map<String, Object> eventData, ArrayList<FloxDataParam> localData) {
        this.type = type;
        this.path = path;
        this.experiments = new ArrayList<>();
        this.eventData = eventData;
        this.localData = localData;
        this.fragment = "";
    }

    public Map<String, Object> getEventData() {
        return eventData;
    }

    @Deprecated
    public MelidataExperiment getExperiments() {
        // Returns only the first experiment, or null when the list is null or empty;
        // getExperimentsList returns them all.
        return experiments != null && !experiments.isEmpty() ? experiments.get(0) : null;
    }

    public ArrayList<MelidataExperiment> getExperimentsList() {
        return experiments;
    }

    public String getFragment() {
        return fragment;
    }

    public ArrayList<FloxDataParam> getLocalDataParams() {
        return localData;
    }

    public String getPath() {
        return path;
    }

    @Override
    public String getType() {
        return type;
    }
}
