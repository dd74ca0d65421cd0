/*
 * Holds one flux response: a session id, the name of the current step, a map of steps by name and
 * optional geofence data. Session id and current step must be non-null, while steps and geofence
 * may be null. currentStep is the only mutable field and takes part in equals and hashCode, so it
 * should not be changed while the object is a key in a hash-based set or map.
 */
package com.tortadex.android.fluxclient.entities;

import com.tortadex.android.fluxclient.entities.step.FluxStep;
import com.tortadex.android.golf.event.geofence.GeofenceData;
import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.Map;

@Model
public final class FluxBodyResponse {

    private String currentStep;

    private final String sessionId;


    private final Map<String, FluxStep> steps;

    private final GeofenceData geofence;

    @Override
    public final int hashCode() {
        // Computed as ((sessionId*31 + currentStep)*31 + steps)*31 + geofence, using 0 for a null
        // map or geofence; for example, hashes 1 and 2 with both optional fields null give
        // ((1*31+2)*31+0)*31+0 = 31713.
        int result = this.sessionId.hashCode();
        result = (result * 31 + this.currentStep.hashCode()) * 31;
        Map<String, FluxStep> steps = this.steps;
        int geofenceHash = 0;
        int stepsHash;
        if (steps != null) {
            stepsHash = steps.hashCode();
        } else {
            stepsHash = 0;
        }

        result = (result + stepsHash) * 31;
        GeofenceData geofence = this.geofence;
        if (geofence != null) {
            geofenceHash = geofence.hashCode();
        }

        return result + geofenceHash;
    }

    @Override
    public String toString() {
        return "FluxBodyResponse(sessionId=" + this.sessionId + ", currentStep=" + this.currentStep + ", steps=" + this.steps + ", geofence=" + this.geofence + ")";
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof FluxBodyResponse) {
                FluxBodyResponse response = (FluxBodyResponse)other;
                // Two responses are equal only when all four fields match through
                // LandingUtils.areEqual, the same fields that hashCode combines.
                if (LandingUtils.areEqual(this.sessionId, response.sessionId) && LandingUtils.areEqual(this.currentStep, response.currentStep) && LandingUtils.areEqual(this.steps, response.steps) && LandingUtils.areEqual(this.geofence, response.geofence)) {
                    return true;
                }

                return false;
            }

            return false;
        } else {
            return true;
        }
    }

    public FluxBodyResponse(String sessionId, String currentStep, Map<String, FluxStep> steps, GeofenceData geofence) {
        LandingUtils.checkParameterNotNull(sessionId, "sessionId");
        LandingUtils.checkParameterNotNull(currentStep, "currentStep");
        this.sessionId = sessionId;
        this.currentStep = currentStep;
        this.steps = steps;
        this.geofence = geofence;
    }

    public final String getSessionId() {
        return this.sessionId;
    }

    public final String getCurrentStep() {
        return this.currentStep;
    }

    public final void setCurrentStep(String currentStep) {
        // The setter applies the same null check as the constructor, keeping the non-null rule
        // that hashCode depends on when it calls currentStep.hashCode().
        LandingUtils.checkParameterNotNull(currentStep, "<set-?>");
        this.currentStep = currentStep;
    }

    /**
     * May return null, because the constructor accepts a null steps map.
     */
    public final Map getSteps() {
        return this.steps;
    }

}
