/*
 * Models one registration session: identifiers and timestamps, a status, the id of the current
 * step, the steps keyed by id, and the session data. Every field is final and is set once in the
 * constructor. The current step is found by passing currentStepId to getStep, which searches the
 * steps map, so its UI type is only available when that map holds a matching key.
 */
package com.quanerex.android.registration.core.model;

import com.google.gson.annotations.SerializedName;
import com.quanerex.android.commons.serialization.annotations.Model;

import java.io.Serializable;
import java.util.Map;

@Model
public class RegistrationFlow implements Serializable {

    /**
     * Fallback returned when the current step or its type is missing, so getCurrentStepUiType
     * never returns null.
     */
    private static final String DEFAULT_UI_TYPE = "";

    private static final long serialVersionUID = 8550493775265202332L;

    @SerializedName("session_id")
    private final String sessionId;

    private final String created;

    @SerializedName("last_updated")
    private final String lastUpdated;

    @SerializedName("site_id")
    private final String siteId;

    private final String status;

    @SerializedName("current_step")
    private final String currentStepId;

    private final Map<String, Step> steps;

    @SerializedName("session_data")
    private final SessionData sessionData;

    public RegistrationFlow(final String sessionId, final String created, final String last_updated, final String siteId, final String status, final String currentStep, final Map<String, Step> steps, final SessionData sessionData) {
        this.sessionId = sessionId;
        this.created = created;
        lastUpdated = last_updated;
        this.siteId = siteId;
        this.status = status;
        currentStepId = currentStep;
        this.steps = steps;
        this.sessionData = sessionData;
    }

    /**
     * Falls back twice: when no step is found, and when the step exists but its uiType is null. If
     * current_step is "email" and no key "email" exists in steps, the result is the empty default.
     */
    public String getCurrentStepUiType() {
        final Step currentStep = getStep(getCurrentStepId());
        final String type = currentStep != null ? currentStep.getUiType() : DEFAULT_UI_TYPE;
        return type != null ? type : DEFAULT_UI_TYPE;
    }

    /**
     * Walks the entries and returns the first value whose key equals name. It returns null when
     * steps is null, when no key matches, or when name is null, because equals(null) is false.
     */
    public Step getStep(final String name) {
        if (getSteps() != null) {
            for (final Map.Entry<String, Step> step : getSteps().entrySet()) {
                if (step.getKey().equals(name)) {
                    return step.getValue();
                }
            }
        }

        return null;
    }

    @Override
    public String toString() {
        return "RegistrationFlow{"
            + "sessionId='" + sessionId + '\''
            + ", created='" + created + '\''
            + ", lastUpdated='" + lastUpdated + '\''
            + ", siteId='" + siteId + '\''
            + ", status='" + status + '\''
            + ", currentStepId='" + currentStepId + '\''
            + ", steps=" + steps
            + ", sessionData=" + sessionData
            + '}';
    }

    public String getCurrentStepId() {
        return currentStepId;
    }

    public SessionData getSessionData() {
        return sessionData;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getSiteId() {
        return siteId;
    }

    public Map<String, Step> getSteps() {
        return steps;
    }
}
