package com.quanerex.android.mlwebkit.pagenativeactions.api;

/**
 * The container below the page's toolbar: shows or hides it, and dims it with an overlay.
 */
public interface NativeActionApi {
    void changeBellowToolbarVisibility(int visibility, boolean animate, long animationDuration);

    void showOverlay(double alpha, boolean animate, long animationDuration);

    void hideOverlay(boolean animate, long animationDuration);
}
