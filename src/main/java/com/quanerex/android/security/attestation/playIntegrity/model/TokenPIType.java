package com.quanerex.android.security.attestation.playIntegrity.model;

/**
 * Type of Play Integrity request used to generate the token.
 */
public enum TokenPIType {
    /**
     * Both Gson and PiToken's parcel use the constant names, so renaming one changes the wire
     * value.
     */
    CLASSIC,
    STANDARD,
}
