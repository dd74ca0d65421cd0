/*
 * Sends one view event when the complaint screen is shown. The event carries the challenge
 * response's tracking id, its challenge identifier and how many complaint entries its support
 * deeplink offers. The Melidata2 instance is read once, when each tracker object is created.
 */
package com.quanerex.android.login.tracker;

import com.quanerex.android.login.api.data.ChallengeResponseResource;
import com.quanerex.android.login.api.data.SupportDeeplinkResource;
import com.quanerex.android.login.extension.ChallengeResponseUtils;
import com.quanerex.android.melidata.Melidata2;
import com.quanerex.android.melidata.TrackBuilder;
import com.quanerex.android.melidata.TrackType;

import java.util.List;

public final class ComplaintTracker {

    public final Melidata2 meliDataTracker = Melidata2.instance;

    public final void trackComplaintPresented(final ChallengeResponseResource challengeResponseResource) {
        final TrackBuilder trackBuilder = com.google.maps.android.clustering.c.g(meliDataTracker, TrackType.VIEW,
            "/login/challenge/complaint/presented");
        trackBuilder.withData("tracking_id", challengeResponseResource.getTrackingId());
        trackBuilder.withData("challenge", challengeResponseResource.getIdentifier());
        final SupportDeeplinkResource supportDeeplinkResource = ChallengeResponseUtils.getSupportDeeplink(challengeResponseResource);
        // A missing support deeplink and a null complaint list both send codes as null rather than
        // zero; a list of three entries sends 3.
        final List<?> complaintList = supportDeeplinkResource == null ? null : supportDeeplinkResource.getComplaint();
        trackBuilder.withData("codes", complaintList == null ? null : complaintList.size());
        trackBuilder.send();
    }

}
