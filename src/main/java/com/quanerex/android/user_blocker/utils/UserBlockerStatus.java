package com.quanerex.android.user_blocker.utils;

/**
 * The user blocker's state for this process: one instance, created on first use by the holder
 * that keeps it (RequestSigner.getUserBlockerStatus).
 */
public final class UserBlockerStatus {
    public static UserBlockerStatus instance;

    public UserBlockerStatus() {
    }
}
