package com.quanerex.android.melidata;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.Locale;

public enum TrackType {
    EVENT,
    VIEW,
    CONTROL,
    APP,
    SHOW,
    WATCH;

    private final String mName;

    /**
     * toString is the lowercase name in the root locale, e.g. VIEW becomes "view".
     * MelidataWebAppInterface compares incoming types against this text.
     */
    TrackType() {
        Locale locale = Locale.ROOT;
        LandingUtils.checkNotNullValue(locale, "getDefault()");
        String lowerCase = name().toLowerCase(locale);
        LandingUtils.checkNotNullValue(lowerCase, "this as java.lang.String).toLowerCase(locale)");
        mName = lowerCase;
    }

    public String toString() {
        return this.mName;
    }
}
