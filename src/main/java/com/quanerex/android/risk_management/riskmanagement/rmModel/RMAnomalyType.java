/*
 * Concrete anomaly kinds, each exposing a lowercase description through RMAnomalyKind.
 * RMOSBiometricAnomalyData always reports OS_BIOMETRIC.
 */
package com.quanerex.android.risk_management.riskmanagement.rmModel;

public enum RMAnomalyType implements RMAnomalyKind {
    JAILBREAK("jailbreak"),
    OS_BIOMETRIC("os_biometric");
    
    private final String description;

    private RMAnomalyType(String description) {
        this.description = description;
    }

    @Override
    public String getDescription() {
        return this.description;
    }
}
