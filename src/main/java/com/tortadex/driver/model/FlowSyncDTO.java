/*
 * Mutable bean for flow synchronization data, set and read through plain setters and getters. It
 * holds session, user and token identifiers, the current and next step, a navigation list and a
 * free-form data map. Unlike the other flow models it is not Parcelable.
 */
package com.tortadex.driver.model;

import com.quanerex.android.commons.serialization.annotations.Model;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Model
public class FlowSyncDTO {

    /**
     * Starts as an empty map, so getData returns a usable map until setData replaces it; after
     * setData(null), later getData calls return null.
     */
    private Map<String, Object> data = new HashMap<>();
    private String sessionId;
    /**
     * Unlike data, navigation has no default and stays null until setNavigation is called.
     */
    private List<String> navigation;
    private String accessToken;
    private String userId;
    private String nextStep;
    private String currentStep;

    @Override
    public String toString() {
        return "FlowSyncDTO{" + "data="
            + data + ", sessionId='"
            + sessionId + '\''
            + ", navigation="
            + navigation + ", accessToken="
            + accessToken + ", userId="
            + userId + ", nextStep="
            + nextStep + ", currentStep="
            + currentStep + '}';
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getCurrentStep() {
        return currentStep;
    }

    public Map<String, Object> getData() {
        return data;
    }

    public List<String> getNavigation() {
        return navigation;
    }

    public String getNextStep() {
        return nextStep;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getUserId() {
        return userId;
    }

    public void setAccessToken(final String accessToken) {
        this.accessToken = accessToken;
    }

    public void setCurrentStep(final String currentStep) {
        this.currentStep = currentStep;
    }

    public void setData(final Map<String, Object> data) {
        this.data = data;
    }

    public void setNavigation(final List<String> navigation) {
        this.navigation = navigation;
    }

    public void setNextStep(final String nextStep) {
        this.nextStep = nextStep;
    }

    public void setSessionId(final String sessionId) {
        this.sessionId = sessionId;
    }

    public void setUserId(final String userId) {
        this.userId = userId;
    }
}
