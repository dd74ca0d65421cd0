package com.quanerex.android.user_blocker.utils;

/**
 * The user blocker's state for this process: one instance, created on first use by the holder
 * that keeps it (RequestSigner.getUserBlockerStatus, or Companion.getInstance).
 */
public final class UserBlockerStatus {
    public static final Companion Companion = new Companion();
    public static UserBlockerStatus instance;
    /** Whether the redirect is checked in the background (the async mode), set by the redirect worker. */
    public boolean asyncEnabled;

    public UserBlockerStatus() {
    }

    public static final class Companion {
        public UserBlockerStatus getInstance() {
            synchronized (UserBlockerStatus.class) {
                if (instance == null) {
                    instance = new UserBlockerStatus();
                }
                return instance;
            }
        }
    }
}
