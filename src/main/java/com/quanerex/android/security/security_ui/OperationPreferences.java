package com.quanerex.android.security.security_ui;

import android.content.SharedPreferences;

/**
 * Holds the reauth operation that the risk check asked for (a RE_AUTHENTICATION answer to a
 * biometric anomaly), until the reauth that it asks for succeeds.
 */
public final class OperationPreferences {

    public static final OperationPreferences INSTANCE = new OperationPreferences();

    public String reauthOperationId;

    /** The security screens' own marks (such as a shown blocker), set up by ScreenLockConfigurator. */
    public SharedPreferences preferences;

    public String getReauthOperationId() {
        return reauthOperationId;
    }

    public void saveReauthOperationId(String operationId) {
        reauthOperationId = operationId;
    }

    public void reset() {
        reauthOperationId = null;
    }
}
