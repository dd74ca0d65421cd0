/*
 * Holds one flag from the challenge-info reply. It is a primitive, so a missing key reads as
 * false.
 */
package com.quanerex.android.security.security_preferences.api.domain;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ScreenlockChallengeInfo implements Serializable {

    private static final long serialVersionUID = 2565810913400201005L;

    @SerializedName("fallback_disabled")
    private boolean fallbackDisabled;

    public boolean isFallbackDisabled() {
        return fallbackDisabled;
    }
}
