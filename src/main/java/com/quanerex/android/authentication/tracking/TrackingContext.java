/*
 * Pairs the shared Melidata2 tracker with a session id made from a fresh random UUID, so every
 * TrackingContext gets a new id while all of them share one tracker.
 */
package com.quanerex.android.authentication.tracking;

import com.quanerex.android.melidata.Melidata2;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.UUID;

public final class TrackingContext {
    public final Melidata2 tracker;
    public final String sessionId;

    public TrackingContext() {
        Melidata2 instance = Melidata2.instance;
        LandingUtils.checkNotNullValue(instance, "getInstance()");
        tracker = instance;
        String uuid = UUID.randomUUID().toString();
        LandingUtils.checkNotNullValue(uuid, "randomUUID().toString()");
        sessionId = uuid;
    }
}
