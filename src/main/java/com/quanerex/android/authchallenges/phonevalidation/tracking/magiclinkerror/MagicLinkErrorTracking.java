/*
 * An action tracking event for a magic-link error on the email code entry screen, with a fixed
 * path.
 */
package com.quanerex.android.authchallenges.phonevalidation.tracking.magiclinkerror;

import com.quanerex.android.authchallenges.commons.tracking.provider.malidata.ActionTrackEvent;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class MagicLinkErrorTracking implements ActionTrackEvent {

    /**
     * The map is built from constants, so every instance reports the same flow and cause entries.
     */
    public final Map<String, Object> data = MapsKt.mapOf(new Pair<>("flow", "registration_v3"), new Pair<>("cause", "native_not_listening"));

    @Override
    public String getPath() {
        return "/authenticators/email_validation/enter_code/magic_link/error";
    }

    @Override
    public Map<String, Object> getData() {
        return data;
    }
}
