package com.quanerex.android.security.security_preferences.track;

/**
 * How an enrollment change came about; its name is sent as the tracks' enrollment_type.
 */
public enum EnrollmentType {
    AUTOENROLLED,
    ONBOARDING,
    DISABLED_FALLBACK_WITHOUT_FACETEC_AUTHORIZATION
}
