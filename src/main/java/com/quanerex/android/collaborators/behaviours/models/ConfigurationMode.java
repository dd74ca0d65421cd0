/*
 * Configuration modes for a shield; CollaboratorShieldComponent recomputes its flag only in
 * SHOW_SHIELD.
 */
package com.quanerex.android.collaborators.behaviours.models;

public enum ConfigurationMode {
    NONE, SHOW_SHIELD, SET_SHOW_SHIELD, REQUIRED_SCOPES, SUPPORTED_SCOPES, SUPPORT_OPERATORS
}
