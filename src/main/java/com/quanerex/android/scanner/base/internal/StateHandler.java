package com.quanerex.android.scanner.base.internal;

/**
 * The scanner's state, one of "no_initialized", "initializing", "ready", "scanning", "paused",
 * "stopped" or "failed", and the transitions it allows.
 */
public final class StateHandler {

    public Object currentState = "no_initialized";

    public boolean isFailed() {
        return "failed".equals(currentState);
    }

    public boolean canResume() {
        return "ready".equals(currentState) || "stopped".equals(currentState) || "paused".equals(currentState);
    }

    public boolean isScanning() {
        return "scanning".equals(currentState) || "ready".equals(currentState);
    }

    public boolean isActive() {
        return "scanning".equals(currentState) || "ready".equals(currentState) || "paused".equals(currentState);
    }
}
