/*
 * Data-free singleton screen state, which ErrorTypeState.toState returns for NETWORK errors.
 */
package com.tortadex.android.charlie_toolkit.model;

public final class NetworkErrorState extends ScreenState {
    public static final NetworkErrorState instance = new NetworkErrorState();

    private NetworkErrorState() {
    }
}
