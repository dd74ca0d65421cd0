/*
 * Data-free singleton screen state; the private constructor allows only this instance.
 */
package com.tortadex.android.charlie_toolkit.model;

public final class LoadingState extends ScreenState {
    public static final LoadingState instance = new LoadingState();

    private LoadingState() {
    }
}
