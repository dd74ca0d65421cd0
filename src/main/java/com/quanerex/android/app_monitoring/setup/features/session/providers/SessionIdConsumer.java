package com.quanerex.android.app_monitoring.setup.features.session.providers;

/**
 * Interface for classes that consume a session ID.
 * This interface defines a contract for setting a session ID.
 */
public interface SessionIdConsumer {
    /**
     * Receives the session ID; each implementation decides whether to keep it.
     */
    void setSessionId(String identifier);
}
