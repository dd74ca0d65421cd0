/*
 * Gson model of the screenlock part of SecurityStatus. The JSON key "type" fills blockType. Lock
 * flags are Boolean, so a missing key gives null, not false. The nested fallback object is null
 * when fallback_status is absent.
 */
package com.quanerex.android.security.security_preferences.api.domain;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ScreenlockStatus implements Serializable {

    private static final long serialVersionUID = -8109294033508428583L;

    @SerializedName("app_lock")
    private Boolean appLock;

    @SerializedName("flow_lock")
    private Boolean flowLock;

    @SerializedName("type")
    private String blockType;

    @SerializedName("fallback_status")
    private FallbackStatus fallbackStatus;

    public Boolean getAppLock() {
        return appLock;
    }

    public String getBlockType() {
        return blockType;
    }

    public FallbackStatus getFallbackStatus() {
        return fallbackStatus;
    }

    public Boolean getFlowLock() {
        return flowLock;
    }
}
