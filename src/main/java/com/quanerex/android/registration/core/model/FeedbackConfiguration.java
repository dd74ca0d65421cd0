/*
 * Holds the feedback settings for a registration step, filled by Gson from the JSON keys named in
 * the SerializedName annotations; timeout, for example, maps onto timeOut. The constructor sets
 * only action and loadingType, and the other mapped fields come from deserialization. uiType has
 * no JSON key and is assigned afterwards through setUiType. showAtStart and isLoadingProgressBar
 * compare the raw strings against fixed constants rather than parsing them into enums.
 */
package com.quanerex.android.registration.core.model;

import com.google.gson.annotations.SerializedName;
import com.quanerex.android.commons.serialization.annotations.Model;

import java.io.Serializable;

@Model
public final class FeedbackConfiguration implements Serializable {

    private static final long serialVersionUID = -4941028795229114576L;
    /**
     * Action value that marks feedback meant to appear as soon as the step opens; only showAtStart
     * reads it.
     */
    private static final String ON_START = "onStart";
    private static final String PROGRESS_BAR_LOADING = "progressBar";

    @SerializedName("contentMessage")
    private String contentMessage;

    @SerializedName("delayedMessage")
    private String delayedMessage;

    @SerializedName("dismissMessage")
    private String dismissMessage;

    @SerializedName("action")
    private final String action;

    @SerializedName("trigger")
    private String trigger;

    @SerializedName("timeout")
    private int timeOut;

    @SerializedName("finishFlow")
    private boolean finishFlow;

    @SerializedName("messageTimeout")
    private int messageTimeOut;

    @SerializedName("backNavigationDisabled")
    private boolean disableBackNavigation;

    @SerializedName("loadingType")
    private final String loadingType;

    /**
     * Has no SerializedName and no constructor argument, so it stays null until setUiType runs;
     * Step sets it to "success" when it picks this feedback as on-start feedback.
     */
    private String uiType;

    public FeedbackConfiguration(final String action, final String loadingType) {
        this.action = action;
        this.loadingType = loadingType;
    }

    @Override
    public String toString() {
        return "FeedbackConfiguration{"
            + "contentMessage='" + contentMessage + '\''
            + ", action='" + action + '\''
            + ", trigger='" + trigger + '\''
            + ", dismissMessage='" + dismissMessage + '\''
            + ", timeOut=" + timeOut
            + ", finishFlow=" + finishFlow
            + ", delayedMessage=" + delayedMessage
            + ", messageTimeOut=" + messageTimeOut
            + ", loadingType=" + loadingType
            + ", disableBackNavigation=" + disableBackNavigation
            + ", uiType=" + uiType
            + '}';
    }

    public String getContentMessage() {
        return contentMessage;
    }

    public String getDelayedMessage() {
        return delayedMessage;
    }

    public String getDismissMessage() {
        return dismissMessage;
    }

    public int getMessageTimeOut() {
        return messageTimeOut;
    }

    public int getTimeOut() {
        return timeOut;
    }

    public String getTrigger() {
        return trigger;
    }

    public String getUiType() {
        return uiType;
    }

    public boolean isDisableBackNavigation() {
        return disableBackNavigation;
    }

    /**
     * Calling equals on the constant gives false, not an exception, when loadingType is null, and
     * the match is case-sensitive.
     */
    public boolean isLoadingProgressBar() {
        return PROGRESS_BAR_LOADING.equals(loadingType);
    }

    public void setUiType(final String uiType) {
        this.uiType = uiType;
    }

    public boolean shouldFinishFlow() {
        return finishFlow;
    }

    /**
     * True only when action is exactly "onStart"; a null action gives false.
     */
    public boolean showAtStart() {
        return ON_START.equals(action);
    }
}
