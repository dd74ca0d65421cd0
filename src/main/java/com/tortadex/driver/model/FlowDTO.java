/*
 * Parcelable snapshot of a flow session: identifiers, the current step id, a map of steps by id,
 * geofences, session and application configuration, and notification message texts. JSON fills it,
 * with two fields renamed by SerializedName, and the Parcel constructor and writeToParcel copy it
 * across. Session id, current step id and the step map stay mutable through setters, while the
 * other fields are fixed after construction.
 */
package com.tortadex.driver.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.tortadex.driver.model.step.StepDTO;
import com.quanerex.android.commons.serialization.annotations.Model;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Model
public class FlowDTO implements Parcelable {

    /**
     * The JSON key session_id maps to this field, and current_step maps to currentStepId below.
     */
    @SerializedName("session_id")
    private String sessionId;
    private final String accessToken;
    private final String userId;
    @SerializedName("current_step")
    private String currentStepId;
    private Map<String, StepDTO> steps;
    private final List<DriverGeofence> geofences;
    private final SessionConfigDTO sessionConfig;
    private final ApplicationConfig applicationConfig;
    private final Map<String, String> notificationMessages;

    /**
     * Reads strictly in the order writeToParcel writes: four strings, the step map, the geofences,
     * the two config objects, then the message map; a change on one side must be made on the other
     * too.
     */
    public FlowDTO(final Parcel parcel) {
        sessionId = parcel.readString();
        accessToken = parcel.readString();
        userId = parcel.readString();
        currentStepId = parcel.readString();
        // Each map is written as a count followed by that many key/value pairs; a null map was
        // written with count 0, so it comes back as an empty HashMap rather than null, for example
        // null steps become {} after a round trip.
        final int sizeSteps = parcel.readInt();
        steps = new HashMap<>(sizeSteps);
        for (int i = 0; i < sizeSteps; i++) {
            final String key = parcel.readString();
            final StepDTO value = parcel.readParcelable(StepDTO.class.getClassLoader());
            steps.put(key, value);
        }
        // Paired with writeTypedList on the write side; the DriverGeofence CREATOR builds each
        // element.
        geofences = parcel.createTypedArrayList(DriverGeofence.CREATOR);
        sessionConfig = parcel.readParcelable(SessionConfigDTO.class.getClassLoader());
        applicationConfig = parcel.readParcelable(ApplicationConfig.class.getClassLoader());
        final int sizeNotificationMessages = parcel.readInt();
        notificationMessages = new HashMap<>(sizeNotificationMessages);
        for (int i = 0; i < sizeNotificationMessages; i++) {
            // The key is read before the value because Java evaluates the put arguments left to
            // right, which matches the key-then-value writes.
            notificationMessages.put(parcel.readString(), parcel.readString());
        }
    }

    public static final Creator<FlowDTO> CREATOR = new Creator<FlowDTO>() {
        @Override
        public FlowDTO createFromParcel(final Parcel in) {
            return new FlowDTO(in);
        }

        @Override
        public FlowDTO[] newArray(final int size) {
            return new FlowDTO[size];
        }
    };

    @Override
    public String toString() {
        return "FlowDTO{" + "sessionId='"
            + sessionId + '\''
            + ", accessToken='"
            + accessToken + '\''
            + ", userId='"
            + userId + '\''
            + ", currentStepId='"
            + currentStepId + '\''
            + ", steps="
            + steps
            + ", geofences="
            + geofences
            + ", sessionConfig="
            + sessionConfig
            + ", applicationConfig="
            + applicationConfig
            + ", notificationMessages="
            + notificationMessages + '}';
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(sessionId);
        dest.writeString(accessToken);
        dest.writeString(userId);
        dest.writeString(currentStepId);
        // The count is written even when the map is null, so the reader always finds an int at
        // this position.
        dest.writeInt(steps == null ? 0 : steps.size());
        if (steps != null) {
            // The map's iteration order does not matter, since the reader puts each pair back by
            // key.
            for (final Map.Entry<String, StepDTO> entry : steps.entrySet()) {
                dest.writeString(entry.getKey());
                dest.writeParcelable(entry.getValue(), flags);
            }
        }
        dest.writeTypedList(geofences);
        dest.writeParcelable(sessionConfig, flags);
        dest.writeParcelable(applicationConfig, flags);
        dest.writeInt(notificationMessages != null ? notificationMessages.size() : 0);
        if (notificationMessages != null) {
            for (final Map.Entry<String, String> entry : notificationMessages.entrySet()) {
                dest.writeString(entry.getKey());
                dest.writeString(entry.getValue());
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public ApplicationConfig getApplicationConfig() {
        return applicationConfig;
    }

    public String getCurrentStepId() {
        return currentStepId;
    }

    public List<DriverGeofence> getGeofences() {
        return geofences;
    }

    public Map<String, String> getNotificationMessages() {
        return notificationMessages;
    }

    public SessionConfigDTO getSessionConfig() {
        return sessionConfig;
    }

    public String getSessionId() {
        return sessionId;
    }

    public Map<String, StepDTO> getSteps() {
        return steps;
    }

    public String getUserId() {
        return userId;
    }

    public void setCurrentStepId(final String currentStepId) {
        this.currentStepId = currentStepId;
    }

    public void setSessionId(final String sessionId) {
        this.sessionId = sessionId;
    }

    public void setSteps(final Map<String, StepDTO> steps) {
        this.steps = steps;
    }
}
