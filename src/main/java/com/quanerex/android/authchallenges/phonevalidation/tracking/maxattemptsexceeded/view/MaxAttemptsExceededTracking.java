/*
 * An action tracking event for the phone-validation max-attempts screen. The constructor rejects a
 * null contextual or entity and stores both beside fixed enrollment and flow_type entries, which
 * getData returns with the fixed path.
 */
package com.quanerex.android.authchallenges.phonevalidation.tracking.maxattemptsexceeded.view;

import com.quanerex.android.authchallenges.commons.tracking.provider.malidata.ActionTrackEvent;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class MaxAttemptsExceededTracking implements ActionTrackEvent {

    public final String path = "/authenticators/phone_validation/max_attempts";

    public final Map<String, Object> data;

    public MaxAttemptsExceededTracking(String contextual, String entity) {
        LandingUtils.checkParameterNotNull(contextual, "contextual");
        LandingUtils.checkParameterNotNull(entity, "entity");

        // enrollment is the string "false", not a Boolean, so readers of getData get a String for
        // that key.
        this.data = MapsKt.mapOf(new Pair<>("enrollment", "false"), new Pair<>("flow_type", "registration_v3"), new Pair<>("contextual", contextual), new Pair<>("entity", entity));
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
