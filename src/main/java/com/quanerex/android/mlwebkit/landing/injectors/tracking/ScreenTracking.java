/*
 * Screen tracker whose answers all depend on screenType, set by the constructor, with 1 by
 * default. Types 0 and 2 are not tracked and have no name. Type 1 is tracked under the shipping
 * PDF screen name, and any other value under the notifications center name. No type supplies extra
 * params.
 */
package com.quanerex.android.mlwebkit.landing.injectors.tracking;

import com.quanerex.android.analytics.ScreenTracker;

import java.util.Map;

public final class ScreenTracking implements ScreenTracker {
    public int screenType;

    public ScreenTracking() {
        this(1);
    }

    @Override
    public final boolean shouldTrack() {
        switch (screenType) {
            case 0:
            case 2: return false;
            default: return true;
        }
    }

    @Override
    public final String getScreenName() {
        switch (screenType) {
            case 0: return null;
            case 1: return "/SHIPPING/COMPONENTS/PDF/";
            case 2: return null;
            default: return "/NOTIFICATIONS_CENTER/";
        }
    }

    @Override
    public final Map getExtraParams() {
        switch (screenType) {
            case 0: return null;
            case 1: return null;
            case 2: return null;
            default: return null;
        }
    }

    public ScreenTracking(int i) {
        screenType = i;
    }
}
