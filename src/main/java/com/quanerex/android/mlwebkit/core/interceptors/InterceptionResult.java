package com.quanerex.android.mlwebkit.core.interceptors;

/**
 * Result of an interception process.
 */
public enum InterceptionResult {
    /**
     * Interception Handled and should not continue.
     */
    Handled,

    /**
     * Not Intercepted, should continue default behavior.
     */
    Unhandled
}
