/*
 * Binds ReauthViewModel2 to the fixed flow name "bridge". It passes the operation, tracker and
 * lock-time tracker through unchanged and adds no behaviour of its own.
 */
package com.quanerex.android.security.native_reauth.ui.reauth_bridge;

import com.quanerex.android.security.native_reauth.domain.OperationInformation;
import com.quanerex.android.security.native_reauth.melidata.ReauthTracker;
import com.quanerex.android.security.native_reauth.ui.ReauthViewModel2;
import com.quanerex.android.security.security_preferences.LockTimeTracker;

/**
 * Reauth flow dedicated for the bridge.
 */
public final class BridgeReauthFlow extends ReauthViewModel2 {
    public BridgeReauthFlow(OperationInformation operationInformation, ReauthTracker reauthTracker, LockTimeTracker lockTimeTracker) {
        super(operationInformation, reauthTracker, lockTimeTracker, "bridge");
    }
}
