/*
 * Serializable bundle of the settings for one input component. It holds a keyboard configuration,
 * a message map, constraints, values, a behavior, a tracking record, a challenge, a free-form
 * configuration map and a feedback configuration. Every field except constraints is final and set
 * once by the constructor; setConstraints can replace constraints later. The getters return the
 * stored maps and lists directly, without copies or null guards.
 */
package com.quanerex.android.registration.core.model;

import com.google.gson.annotations.SerializedName;
import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.registration.core.model.constraints.Constraint;
import com.quanerex.android.registration.core.tracking.model.Track;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

@Model
public class BaseDataComponent implements Serializable {

    private static final long serialVersionUID = 6248083630739641834L;

    /**
     * The JSON key is the plural keyboardConfigurations while the field holds a single
     * KeyboardConfiguration; this annotation keeps the wire name fixed if the field is renamed.
     */
    @SerializedName("keyboardConfigurations")
    private final KeyboardConfiguration keyboardConfiguration;
    private final Map<String, String> messages;
    /**
     * The only non-final field, so setConstraints can replace it after construction.
     */
    private List<Constraint> constraints;
    private final List<Value> values;
    private final Behavior behaviour;
    private final Track track;
    private final Challenge challenge;
    /**
     * Read from the JSON key generalConfigurations. The values are plain Objects, so each reader
     * must cast or convert them itself.
     */
    @SerializedName("generalConfigurations")
    private final Map<String, Object> configurations;
    /**
     * Bound to the JSON key feedbackConfigurations, not to the field name.
     */
    @SerializedName("feedbackConfigurations")
    private final FeedbackConfiguration feedbackConfiguration;

    public BaseDataComponent(final KeyboardConfiguration keyboardConfiguration, final Map<String, String> messages, final List<Constraint> constraints,
        final List<Value> values, final Behavior behaviour, final Track track, final Challenge challenge,
        final Map<String, Object> configurations, final FeedbackConfiguration feedbackConfiguration ) {
        this.keyboardConfiguration = keyboardConfiguration;
        this.messages = messages;
        this.constraints = constraints;
        this.values = values;
        this.behaviour = behaviour;
        this.track = track;
        this.challenge = challenge;
        this.configurations = configurations;
        this.feedbackConfiguration = feedbackConfiguration;
    }

    public Behavior getBehaviour() {
        return behaviour;
    }

    public Challenge getChallenge() {
        return challenge;
    }

    public Map<String, Object> getConfigurations() {
        return configurations;
    }

    public List<Constraint> getConstraints() {
        return constraints;
    }

    public FeedbackConfiguration getFeedbackConfiguration() {
        return feedbackConfiguration;
    }

    public KeyboardConfiguration getKeyboardConfiguration() {
        return keyboardConfiguration;
    }

    public Map<String, String> getMessages() {
        return messages;
    }

    public Track getTrack() {
        return track;
    }

    public List<Value> getValues() {
        return values;
    }

    @Override
    public String toString() {
        return "BaseDataComponent{" +
            "keyboardConfiguration=" + keyboardConfiguration +
            ", messages=" + messages +
            ", constraints=" + constraints +
            ", values=" + values +
            ", behaviour=" + behaviour +
            ", track=" + track +
            ", challenge=" + challenge +
            ", configurations=" + configurations +
            ", feedbackConfiguration=" + feedbackConfiguration +
            '}';
    }

    /**
     * Replaces the whole list reference, and getConstraints and toString then report the new list.
     */
    public void setConstraints(final List<Constraint> constraints) {
        this.constraints = constraints;
    }
}
