/*
 * Gson model of the default screenlock window time. It is null when the reply omits it.
 */
package com.quanerex.android.security.security_preferences.api.domain;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WindowTimeConfig implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("default_screenlock_window_time")
    private Long defaultScreenlockWindowTime;

    public Long getDefaultScreenlockWindowTime() {
        return defaultScreenlockWindowTime;
    }
}
