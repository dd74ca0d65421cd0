/*
 * Data-free singleton screen state; the private constructor allows only this instance.
 */
package com.tortadex.android.charlie_toolkit.model;

public final class EmptyScreenState extends ScreenState {
    public static final EmptyScreenState instance = new EmptyScreenState();

    private EmptyScreenState() {
    }
}
