package com.quanerex.android.login.error;

/**
 * Events that the login error screens post on the EventBus; LoginFlowManager ends, restarts or
 * keeps the flow on them.
 */
public final class LoginErrorEvent {
    private LoginErrorEvent() {
    }

    /** The flow cannot go on: its screens close. */
    public static final class LoginCatastrophicEvent {
    }

    /** The login starts again from its link. */
    public static final class LoginRestartEvent {
    }

    /** The error dialog was dismissed. */
    public static final class LoginErrorDismissedEvent {
    }
}
