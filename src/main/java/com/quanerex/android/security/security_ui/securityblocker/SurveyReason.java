package com.quanerex.android.security.security_ui.securityblocker;

/**
 * The mixed-use survey's answers: why the user keeps the device's PIN next to the biometrics.
 */
public enum SurveyReason {
    CONVENIENCE,
    USER_TRUSTS_APP,
    BIOMETRIC_FAILS,
    OTHER
}
