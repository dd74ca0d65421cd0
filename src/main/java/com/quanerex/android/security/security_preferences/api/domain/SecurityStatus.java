/*
 * Root of the getSecurityStatus reply. Gson fills it, including the nested screenlock, granularity
 * and window-time objects. Each nested getter returns null when its key is missing. refreshTime is
 * a Long here, unlike the primitive refresh times in FaceStatus, so an absent value stays null.
 */
package com.quanerex.android.security.security_preferences.api.domain;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SecurityStatus implements Serializable {

    private static final long serialVersionUID = 1553218318885839790L;

    @SerializedName("email")
    private String email;

    @SerializedName("refresh_time")
    private Long refreshTime;

    @SerializedName("screenlock_status")
    private ScreenlockStatus screenlockStatus;

    @SerializedName("granularity_config")
    private GranularityConfig granularityConfig;

    @SerializedName("window_time_config")
    private WindowTimeConfig windowTimeConfig;

    public String getEmail() {
        return email;
    }

    public GranularityConfig getGranularityConfig() {
        return granularityConfig;
    }

    public Long getRefreshTime() {
        return refreshTime;
    }

    public ScreenlockStatus getScreenlockStatus() {
        return screenlockStatus;
    }

    public WindowTimeConfig getWindowTimeConfig() {
        return windowTimeConfig;
    }
}
