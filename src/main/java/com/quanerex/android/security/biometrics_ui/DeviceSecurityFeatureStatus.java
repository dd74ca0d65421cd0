/*
 * Status values for device security features; the provider turns them into strings by lowercasing
 * their names.
 */
package com.quanerex.android.security.biometrics_ui;

@Deprecated
public enum DeviceSecurityFeatureStatus {
    NOT_AVAILABLE_FOR_VERSION,
    NOT_AVAILABLE_FOR_HARDWARE,
    DISABLED,
    ENABLED,
    ENABLED_PIN_OR_PASSWORD_OR_PATTERN,
    ERROR
}
