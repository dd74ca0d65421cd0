package com.quanerex.android.security.native_reauth.ui.utils;

import com.quanerex.android.security.native_reauth.data.attestation.MobileDeviceProfileSessionMapper;
import com.quanerex.android.security.security_preferences.LockTimeTracker;
import com.quanerex.android.security.security_preferences.SecurityPreferencesManager;

/**
 * What the reauth view model reads the security status and device profile from: the device
 * profile mapper it is given, the app's security preferences and the lock-time tracker (the reauth
 * role of the merged io.opentelemetry.sdk.metrics.r).
 */
public final class ReauthDependencies {
    public final MobileDeviceProfileSessionMapper mapper;
    public final SecurityPreferencesManager screenLockManager;
    public final LockTimeTracker lockTimeTracker;

    public ReauthDependencies(MobileDeviceProfileSessionMapper mapper) {
        this.mapper = mapper;
        this.screenLockManager = SecurityPreferencesManager.instance;
        this.lockTimeTracker = LockTimeTracker.getInstance();
    }
}
