/*
 * Actions a risk result can request. Gson maps JSON names to constants through @SerializedName,
 * while description holds a separate label: HARD_LOGOUT reads "hard_logout" but describes itself
 * as "hardLogout".
 */
package com.quanerex.android.risk_management.riskmanagement.rmModel;

import com.google.gson.annotations.SerializedName;

public enum RMAction {
    @SerializedName("hard_logout") HARD_LOGOUT("hardLogout"),
    @SerializedName("reauth") RE_AUTHENTICATION("reauth"),
    @SerializedName("none") NONE("none"),
    @SerializedName("unknown") UNKNOWN("unknown");
    
    private final String description;

    private RMAction(String description) {
        this.description = description;
    }

    public final String getDescription() {
        return this.description;
    }
}
