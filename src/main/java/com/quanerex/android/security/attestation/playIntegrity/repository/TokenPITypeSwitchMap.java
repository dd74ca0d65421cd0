/*
 * Builds a table indexed by TokenPIType ordinal, where STANDARD maps to 1 and every other constant
 * maps to 0, so that a switch can branch on the enum.
 */
package com.quanerex.android.security.attestation.playIntegrity.repository;

import com.quanerex.android.security.attestation.playIntegrity.model.TokenPIType;

/**
 * Maps {@link TokenPIType} ordinals to switch case labels.
 */
public abstract class TokenPITypeSwitchMap {
    public static final int[] $SwitchMap$com$mercadolibre$android$security$attestation$playIntegrity$model$TokenPIType;

    static {
        int[] ordinals = new int[TokenPIType.values().length];
        try {
            ordinals[TokenPIType.STANDARD.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$com$mercadolibre$android$security$attestation$playIntegrity$model$TokenPIType = ordinals;
    }
}
