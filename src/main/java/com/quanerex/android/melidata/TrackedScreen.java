package com.quanerex.android.melidata;

/**
 * A screen held as the current one by Melidata2; it is told when a track's view context names
 * another screen.
 */
public interface TrackedScreen {
    void onViewContextMismatch();
}
