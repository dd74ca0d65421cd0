/*
 * Lists the three track modes; each value's toString is its name lowercased in the device's
 * default locale, so DEFERRED prints as "deferred".
 */
package com.quanerex.android.melidata;

import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.Locale;

@Model
public enum TrackMode {
    NORMAL,
    DEFERRED,
    RELOAD;

    private final String mName;

    TrackMode() {
        // This uses the default locale, whereas TrackType uses Locale.ROOT.
        Locale locale = Locale.getDefault();
        LandingUtils.checkNotNullValue(locale, "getDefault()");
        String lowerCase = name().toLowerCase(locale);
        LandingUtils.checkNotNullValue(lowerCase, "this as java.lang.String).toLowerCase(locale)");
        mName = lowerCase;
    }

    public String toString() {
        return this.mName;
    }
}
