/*
 * Implements LoginTracker by turning each login step into a Melidata event under a
 * /login/transactional path. Every method except logMessage builds a TrackBuilder for its path
 * with the tracker given to the constructor, adds fields and sends it at once, so no state is kept
 * between calls. Most challenge events get their challenge and authentication fields from
 * LoginTrackData.addChallengeAndAuthentication, while trackChallenge, trackBack and
 * trackTransactionalError assemble their fields themselves.
 */
package com.quanerex.android.login.tracker;

import com.google.maps.android.clustering.c;
import com.quanerex.android.login.api.data.ChallengeResponseResource;
import com.quanerex.android.melidata.Melidata2;
import com.quanerex.android.melidata.TrackBuilder;
import com.quanerex.android.melidata.TrackType;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class DefaultLoginTracker implements LoginTracker {

    public final Melidata2 meliDataTracker;

    /**
     * The tracker is stored as given, and every send goes through it.
     */
    public DefaultLoginTracker(final Melidata2 meliDataTracker) {
        this.meliDataTracker = meliDataTracker;
    }

    @Override
    public void trackTransactionalError(final String error, final String authentication) {
        // Both values are passed to withData as given, with no null check.
        final TrackBuilder trackBuilder = c.g(meliDataTracker, TrackType.EVENT, "/login/transactional/error");
        trackBuilder.withData("error", error);
        trackBuilder.withData("authentication_id", authentication);
        trackBuilder.send();
    }

    @Override
    public void trackChallenge(final ChallengeResponseResource challengeResponseResource,
        final Map<String, String> params) {
        // Fields are collected in a mutable map first, so optional ones can be added before a
        // single withData call.
        Map<String, Object> data = MapsKt.mutableMapOf(
            new Pair<String, Object>("challenge", challengeResponseResource.getIdentifier()),
            new Pair<String, Object>("authentication_id", challengeResponseResource.getAutenticationId()));
        final String trackingId = challengeResponseResource.getTrackingId();
        if (trackingId != null) data.put("tracking_id", trackingId);
        // Caller params are copied last, so a key such as challenge or tracking_id in params
        // replaces the value taken from the resource; a null map adds nothing.
        if (params != null) for (Map.Entry<String, String> param : params.entrySet()) {
            data.put(param.getKey(), param.getValue());
        }
        final TrackBuilder trackBuilder = c.g(meliDataTracker, TrackType.EVENT, "/login/transactional/challenge");
        trackBuilder.withData(data);
        trackBuilder.send();
    }

    @Override
    public void trackChallengeDecline(final ChallengeResponseResource challengeResponseResource) {
        // Decline, success and restart differ only in their event path, and each adds only the
        // shared challenge and authentication fields.
        final TrackBuilder trackBuilder =
            c.g(meliDataTracker, TrackType.EVENT, "/login/transactional/challenge/decline");
        LoginTrackData.addChallengeAndAuthentication(trackBuilder, challengeResponseResource);
        trackBuilder.send();
    }

    @Override
    public void trackBack(final String activity, final String challenge, final String trackingId,
        final String authenticationId) {
        final TrackBuilder trackBuilder = c.g(meliDataTracker, TrackType.EVENT, "/login/transactional/back");
        // on_view is always added, even when activity is null, while the three ids below are left
        // out entirely when null.
        trackBuilder.withData("on_view", activity);
        if (challenge != null) {
            trackBuilder.withData("challenge", challenge);
        }
        if (trackingId != null) {
            trackBuilder.withData("tracking_id", trackingId);
        }
        if (authenticationId != null) {
            trackBuilder.withData("authentication_id", authenticationId);
        }
        trackBuilder.send();
    }

    /**
     * At most one field beyond the shared ones is added: transaction_code.
     */
    @Override
    public void trackChallengeSubmit(final ChallengeResponseResource challengeResponseResource) {
        final String transactionCode = challengeResponseResource.getTransactionCode();
        final TrackBuilder trackBuilder = c.g(meliDataTracker, TrackType.EVENT,
            "/login/transactional/challenge/submit");
        // A null or empty code sends no transaction_code key. A non-empty code is sent as returned
        // by LoginTrackData.firstHalf, never as given.
        if (transactionCode != null && transactionCode.length() > 0) {
            trackBuilder.withData("transaction_code", LoginTrackData.firstHalf(transactionCode));
        }
        LoginTrackData.addChallengeAndAuthentication(trackBuilder, challengeResponseResource);
        trackBuilder.send();
    }

    @Override
    public void trackChallengeSuccess(final ChallengeResponseResource challengeResponseResource) {
        final TrackBuilder trackBuilder =
            c.g(meliDataTracker, TrackType.EVENT, "/login/transactional/success");
        LoginTrackData.addChallengeAndAuthentication(trackBuilder, challengeResponseResource);
        trackBuilder.send();
    }

    @Override
    public void trackChallengeRestart(final ChallengeResponseResource challengeResponseResource) {
        final TrackBuilder trackBuilder =
            c.g(meliDataTracker, TrackType.EVENT, "/login/transactional/challenge/restart");
        LoginTrackData.addChallengeAndAuthentication(trackBuilder, challengeResponseResource);
        trackBuilder.send();
    }

    @Override
    public void trackChallengeError(final ChallengeResponseResource challengeResponseResource) {
        final TrackBuilder trackBuilder =
            c.g(meliDataTracker, TrackType.EVENT, "/login/transactional/challenge/error");
        LoginTrackData.addChallengeAndAuthentication(trackBuilder, challengeResponseResource);
        // Unlike the other challenge events, this one also carries the resource's errors field,
        // passed as read without a null check.
        trackBuilder.withData("errors", challengeResponseResource.errors);
        trackBuilder.send();
    }

    @Override
    public void logMessage(final String message) {
        // Messages are not tracked.
    }
}
