package com.quanerex.android.authchallenges.phonevalidation.tracking.maxattemptsexceeded.view;

import androidx.lifecycle.z0;

/**
 * Holds the max-attempts screen mode and flow type; a new instance always starts as "normal" and
 * "pf".
 */
public final class MaxAttemptsExceededViewModel extends z0 {

    public String mode;

    public String flowType;

    public MaxAttemptsExceededViewModel() {
        this.mode = "normal";
        this.flowType = "pf";
    }
}
