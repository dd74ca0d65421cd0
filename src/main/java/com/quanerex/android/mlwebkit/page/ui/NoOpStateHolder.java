package com.quanerex.android.mlwebkit.page.ui;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

/**
 * Two distinct instances with no state, so they can only be told apart by identity.
 */
public final class NoOpStateHolder extends LandingUtils {
    public static final NoOpStateHolder PRIMARY = new NoOpStateHolder();
    public static final NoOpStateHolder SECONDARY = new NoOpStateHolder();
}
