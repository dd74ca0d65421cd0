/*
 * Gson model of the default lock durations in seconds for app lock and flow lock. Either is null
 * if the reply omits it.
 */
package com.quanerex.android.security.security_preferences.api.domain;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GranularityConfig implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("app_lock_default_seconds")
    private Long appLockDefaultSeconds;

    @SerializedName("flow_lock_default_seconds")
    private Long flowLockDefaultSeconds;

    public Long getAppLockDefaultSeconds() {
        return appLockDefaultSeconds;
    }

    public Long getFlowLockDefaultSeconds() {
        return flowLockDefaultSeconds;
    }
}
