/*
 * Body sent to finishScreenlockChallenge. It is filled only through setters after the empty
 * constructor. A field that is never set is left null when the request is serialised.
 */
package com.quanerex.android.security.security_preferences.api.domain;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ScreenlockChallengeRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("transaction_id")
    private String transactionId;

    @SerializedName("screenlock_method_used")
    private String screenlockMethodUsed;

    public ScreenlockChallengeRequest() {

    }

    public void setScreenlockMethodUsed(String screenlockMethodUsed) {
        this.screenlockMethodUsed = screenlockMethodUsed;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }
}
