package com.quanerex.android.user_blocker.utils;

import android.app.Activity;
import android.content.Intent;

import com.quanerex.android.security_two_fa.totpinapp.security.RequestSigner;

/**
 * The user blocker's state for this process: one instance, created on first use by the holder
 * that keeps it (RequestSigner.getUserBlockerStatus, or Companion.getInstance).
 */
public final class UserBlockerStatus {
    public static final Companion Companion = new Companion();
    public static UserBlockerStatus instance;
    /** The holder that the user blocker's screens read the status through. */
    public static final RequestSigner defaultInstance = new RequestSigner();
    /** Whether the redirect is checked in the background (the async mode), set by the redirect worker. */
    public boolean asyncEnabled;
    /** Whether a blocker was opened over the user's screen and is not finished yet. */
    public boolean blockerShown;
    /** The screen that the blocker interrupted; the finish screen goes back to it. */
    public Intent pendingIntent;

    public UserBlockerStatus() {
    }

    /** Forgets the blocker that was shown and the screen it interrupted. */
    public void reset() {
        blockerShown = false;
        pendingIntent = null;
    }

    /** The user logged out from the blocker: its state is forgotten and the logout screen closes. */
    public void onLogOut(Activity activity) {
        reset();
        activity.finish();
    }

    public static void markShieldShown() {
        Companion.getInstance().blockerShown = true;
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
