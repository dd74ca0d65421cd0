/*
 * Describes a UI component with an id, a node id, a UI type, a DataComponent and a list of
 * Instances. Most helpers read either the first Instance's data map or the data's configuration
 * map. When any link in that chain is missing, they return null or false instead of throwing.
 * Boolean flags come from configuration entries cast to Boolean. Tracks are rebuilt from
 * configuration entries by a JSON round-trip through Gson.
 */
package com.quanerex.android.registration.core.model;

import android.text.TextUtils;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;
import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.registration.core.tracking.model.Track;

import java.io.Serializable;
import java.util.List;

@Model
public class Component implements Serializable {

    /**
     * Value that isDisabledFirstInstance returns when no disabled entry exists.
     */
    private static final boolean INPUT_DISABLED_DEFAULT_VALUE = false;

    private static final int FIRST_VALUE_INDEX = 0;

    private static final long serialVersionUID = -1715023560670345306L;

    private final String id;

    @SerializedName("node_id")
    private final String nodeId;

    @SerializedName("ui_type")
    private final String uiType;

    private final DataComponent data;

    private final List<Instance> instances;

    public Component(final String id, final String nodeId, final String uiType, final DataComponent data, final List<Instance> instances) {
        this.id = id;
        this.nodeId = nodeId;
        this.uiType = uiType;
        this.data = data;
        this.instances = instances;
    }

    public DataComponent getData() {
        return data;
    }

    public Track getHintSelectedTrack() {
        return getConfiguredTrack("hintSelectedTrack");
    }

    public Track getHintShownTrack() {
        return getConfiguredTrack("hintShownTrack");
    }

    public String getId() {
        return id;
    }

    public List<Instance> getInstances() {
        return instances;
    }

    public String getOutputFirstInstance() {
        return getFirstInstance() == null ? null : getFirstInstance().getOutput();
    }

    public String getUiType() {
        return uiType;
    }

    /**
     * Returns the value only when hasValueFirstInstance confirms it is a non-empty string, so an
     * empty string comes back as null. The entry is cast to String, so a value that is not a
     * string throws ClassCastException inside that check.
     */
    public String getValueFirstInstance() {
        return hasValueFirstInstance() ? (String) getFirstInstance().getData().get("value") : null;
    }

    public boolean hasAutofill() {
        return isConfigurationEnabled("autofill");
    }

    public boolean hasDefinedBehaviour() {
        return data != null && data.getBehaviour() != null;
    }

    public boolean hasHintEnabled() {
        return isConfigurationEnabled("hint");
    }

    public boolean hasHintMultiInputEnabled() {
        return isConfigurationEnabled("hintMultiInput");
    }

    public boolean isHintAutosubmit() {
        return isConfigurationEnabled("hintAutosubmit");
    }

    public Instance getFirstInstance() {
        return (getInstances() != null && !getInstances().isEmpty()) ? getInstances().get(FIRST_VALUE_INDEX) : null;
    }

    /**
     * Returns null when data, its configuration map or the key is absent; otherwise the entry is
     * converted into a Track.
     */
    public final Track getConfiguredTrack(final String trackKey) {
        return getData() == null || getData().getConfigurations() == null ? null : loadTrackFromConfiguration(getData().getConfigurations().get(trackKey));
    }

    /**
     * Missing data, a missing map, a missing key or a stored null all give false. A present entry
     * must be a Boolean, because the cast throws ClassCastException for a string such as "true".
     */
    public final boolean isConfigurationEnabled(final String configurationKey) {
        final Boolean value = getData() == null || getData().getConfigurations() == null ? null : (Boolean) getData().getConfigurations().get(configurationKey);
        return value != null && value;
    }

    /**
     * Serializes the configuration entry back to JSON and parses that JSON into a Track, which
     * turns a generic map into the typed object. The naming policy makes Gson match camelCase
     * fields to snake_case keys; for example, a field fooBar reads the key foo_bar unless it has
     * its own SerializedName. A new Gson is built on every call.
     */
    private Track loadTrackFromConfiguration(final Object trackObj) {
        Track configuredTrack = null;
        final Gson gson = new GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .create();

        if (trackObj != null) {
            configuredTrack = gson.fromJson(gson.toJson(trackObj), Track.class);
        }
        return configuredTrack;
    }

    /**
     * Checks only the first instance, and a null or empty validation error counts as none.
     */
    public boolean hasValidationError() {
        return instances != null && !instances.isEmpty() && !TextUtils.isEmpty(instances.get(FIRST_VALUE_INDEX).getValidationError());
    }

    public boolean hasValueFirstInstance() {
        final Instance firstInstance = getFirstInstance();
        return firstInstance != null && firstInstance.getData() != null && !TextUtils.isEmpty((String) firstInstance.getData().get("value"));
    }

    public boolean isDisabledFirstInstance() {
        final Instance firstInstance = getFirstInstance();
        // Evaluates as (first instance and its data present and "disabled" set) ? that value : false.
        return firstInstance != null && firstInstance.getData() != null && firstInstance.getData().get("disabled") != null ? (Boolean) firstInstance.getData().get("disabled") : INPUT_DISABLED_DEFAULT_VALUE;
    }

    @Override
    public String toString() {
        return "Component{" +
                "id='" + id + '\'' +
                ", nodeId='" + nodeId + '\'' +
                ", uiType='" + uiType + '\'' +
                ", data=" + data +
                ", instances=" + instances +
                '}';
    }
}
