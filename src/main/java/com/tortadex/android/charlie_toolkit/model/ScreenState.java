/*
 * Abstract base of the screen states, declaring the ErrorType enum.
 */
package com.tortadex.android.charlie_toolkit.model;

public abstract class ScreenState {

    /**
     * Possible error types.
     */
    public enum ErrorType {
        NETWORK, SERVICE;

        ErrorType() {
        }
    }
}
