/*
 * A ViewModel holding two public mutable strings, mode and flowType, which start as "normal" and
 * "pf".
 */
package com.quanerex.android.authchallenges.phonevalidation.tracking.maxattemptsexceeded.view;

import androidx.lifecycle.ViewModel;

public final class MaxAttemptsExceededViewModel extends ViewModel {

    public String mode;

    public String flowType;

    public MaxAttemptsExceededViewModel() {
        this.mode = "normal";
        this.flowType = "pf";
    }
}
