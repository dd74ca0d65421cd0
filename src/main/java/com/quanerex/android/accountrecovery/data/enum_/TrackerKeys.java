/*
 * Gives each tracking data key its string through getValue. TRANSACTION_ID maps to "id", USER_ID
 * to "recovery_user_id", and EVENT_DISMISS_DATA_LANDING to "dismiss_type".
 */
package com.quanerex.android.accountrecovery.data.enum_;

public enum TrackerKeys {
    TRANSACTION_ID("id"),
    USER_ID("recovery_user_id"),
    RECOVERY_TYPE("recovery_type"),
    EVENT_DISMISS_DATA_LANDING("dismiss_type"),
    USER_TYPE("user_type"),
    MANUAL_REVIEW("manual_review");
    
    private final String value;

    TrackerKeys(String str) {
        this.value = str;
    }

    public final String getValue() {
        return this.value;
    }
}
