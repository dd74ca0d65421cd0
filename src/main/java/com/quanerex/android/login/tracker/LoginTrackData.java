package com.quanerex.android.login.tracker;

import com.quanerex.android.login.api.data.ChallengeResponseResource;
import com.quanerex.android.melidata.TrackBuilder;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

/**
 * The data that every login track carries (a role of the merged
 * com.facebook.imagepipeline.nativecode.c and of the firstHalf of ondeviceprocessing/e.kt).
 */
public final class LoginTrackData {
    private LoginTrackData() {
    }

    public static void addChallenge(TrackBuilder trackBuilder, ChallengeResponseResource challengeResponseResource) {
        LandingUtils.checkNotNullParameter(challengeResponseResource, "resource");
        trackBuilder.withData("challenge", challengeResponseResource.getIdentifier());
        String trackingId = challengeResponseResource.getTrackingId();
        // The tracking id is optional and is omitted rather than sent as null.
        if (trackingId != null) {
            trackBuilder.withData("tracking_id", trackingId);
        }
    }

    public static void addChallengeAndAuthentication(TrackBuilder trackBuilder, ChallengeResponseResource challengeResponseResource) {
        LandingUtils.checkNotNullParameter(challengeResponseResource, "resource");
        addChallenge(trackBuilder, challengeResponseResource);
        // Adds the authentication id on top of the challenge and tracking fields written by addChallenge.
        trackBuilder.withData("authentication_id", challengeResponseResource.getAutenticationId());
    }

    /**
     * Integer division drops the middle character of odd lengths: "abcde" has length 5, 5 / 2 = 2,
     * giving "ab". An empty string gives an empty string.
     */
    public static String firstHalf(String input) {
        return input.substring(0, input.length() / 2);
    }
}
