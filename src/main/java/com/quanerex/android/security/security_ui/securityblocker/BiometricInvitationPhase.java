package com.quanerex.android.security.security_ui.securityblocker;

/**
 * Whether the biometric invitation is shown for the first time or again, as its tracks report it.
 */
public enum BiometricInvitationPhase {
    INVITATION,
    RETRY
}
