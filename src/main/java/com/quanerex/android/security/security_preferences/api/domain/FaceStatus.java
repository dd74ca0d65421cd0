/*
 * Gson model of the face-status reply. If the JSON leaves out the refresh times, they stay 0. A
 * missing enabled stays null.
 */
package com.quanerex.android.security.security_preferences.api.domain;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FaceStatus implements Serializable {

    private static final long serialVersionUID = 1553218318885839790L;

    @SerializedName("enabled")
    private Boolean enabled;

    @SerializedName("short_refresh_time")
    private long shortRefreshTime;

    @SerializedName("refresh_time")
    private long refreshTime;

    public Boolean getEnabled() {
        return enabled;
    }

    public long getRefreshTime() {
        return refreshTime;
    }

    public long getShortRefreshTime() {
        return shortRefreshTime;
    }
}
