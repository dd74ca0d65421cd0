/*
 * Reply of finishScreenlockChallenge. Only the transaction code is exposed. It is null if the JSON
 * lacks transaction_code.
 */
package com.quanerex.android.security.security_preferences.api.domain;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ScreenlockChallengeResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("transaction_id")
    private String transactionId;

    @SerializedName("transaction_code")
    private String transactionCode;

    public ScreenlockChallengeResponse() {

    }

    public String getTransactionCode() {
        return transactionCode;
    }
}
