/*
 * A screen tracking event for opening an email app from the email code entry screen. It reports a
 * fixed flow together with the package names it is given.
 */
package com.quanerex.android.authchallenges.phonevalidation.tracking.openemailapp;

import com.quanerex.android.authchallenges.commons.tracking.provider.malidata.ScreenTrackEvent;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class OpenEmailAppTracking implements ScreenTrackEvent {

    public final String path = "/authenticators/email_validation/enter_code/open_email_app";

    public final Map<String, Object> data;

    public OpenEmailAppTracking(String[] packagesArray) {
        LandingUtils.checkParameterNotNull(packagesArray, "packagesArray");

        // The packages value is the String array passed in, not a list, and a null array is
        // rejected just above.
        this.data = MapsKt.mapOf(
                new Pair<>("flow", "registration_v3"),
                new Pair<>("packages", packagesArray)
        );
    }

    @Override
    public String getPath() {
        return path;
    }

    @Override
    public Map<String, Object> getData() {
        return data;
    }
}
