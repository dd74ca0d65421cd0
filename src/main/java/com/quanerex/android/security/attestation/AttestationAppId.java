/*
 * Declares one fixed application id, shared as a static Long constant.
 */
package com.quanerex.android.security.attestation;

public abstract class AttestationAppId {
    public static final Long APP_ID = 181602256867L;
}
