/*
 * Wrapper matching the reply of getScreenlockChallengeInfo. The getter returns null when the
 * screenlock_challenge_info object is absent.
 */
package com.quanerex.android.security.security_preferences.api.domain;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ScreenlockChallengeInfoResponse implements Serializable {

    private static final long serialVersionUID = -8169764628857862185L;

    @SerializedName("screenlock_challenge_info")
    private ScreenlockChallengeInfo screenlockChallengeInfo;

    public ScreenlockChallengeInfo getScreenlockChallengeInfo() {
        return screenlockChallengeInfo;
    }
}
