/*
 * Gives each parameter constant a string key, returned by getValue. Most keys are the lowercase
 * snake_case form of the constant name. TRANSACTION_ID_ORCHESTRATOR uses "id" instead, and
 * RECOVERY_CONTEXT uses "context".
 */
package com.quanerex.android.accountrecovery.data.enum_;

public enum ParamKeys {
    CHALLENGE_ID("challenge_id"),
    CLOSE_CALLBACK("close_callback"),
    MANUAL_REVIEW("manual_review"),
    RECOVERY_TYPE("recovery_type"),
    REDIRECT_DEEPLINK("redirect_deeplink"),
    REMAINING_HOURS("remaining_hours"),
    TRANSACTION_CODE("transaction_code"),
    TRANSACTION_ID("transaction_id"),
    TRANSACTION_ID_ORCHESTRATOR("id"),
    USER_ID("user_id"),
    USER_TYPE("user_type"),
    URL("url"),
    REDIRECT_URL("redirect_url"),
    RECOVERY_CONTEXT("context");
    
    private final String value;

    ParamKeys(String str) {
        this.value = str;
    }

    public final String getValue() {
        return this.value;
    }
}
