/*
 * Callback that routes a Bundle by kind: kind 0 hands it to the activity's login result handler,
 * and any other kind reads trace data from it and sends a VIEW track for the event's path.
 */
package com.quanerex.android.mlwebkit.landing;

import android.os.Bundle;

import com.quanerex.android.melidata.TrackBuilder;
import com.quanerex.android.melidata.TrackType;
import com.quanerex.android.mlwebkit.webkitcomponent.strategy.TrackEvent2;
import com.quanerex.android.mlwebkit.webkitcomponent.trace.TraceData;

import kotlin.jvm.functions.Function1;

/**
 * kind decides the target type: 0 needs a WebkitLandingActivity and any other value a TrackEvent2.
 * A mismatch throws ClassCastException.
 */
public final class LandingBundleHandler implements Function1 {

    public final Object target;
    public final int kind;

    public LandingBundleHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0:
                WebkitLandingActivity target = (WebkitLandingActivity) this.target;
                final Bundle bundle = (Bundle) obj;
                final LoginResultHandler bridgeHandler = target.bridgeHandler;
                bridgeHandler.handleLoginResult(bundle);
                return null;
            default:
                TrackEvent2 target2 = (TrackEvent2) this.target;
                final Bundle bundle2 = (Bundle) obj;
                // getParcelable returns null when the key is absent, and the track is then sent
                // with null trace data.
                final TraceData traceData = (TraceData) bundle2.getParcelable("key_track_webview");
                target2.sendTrack(new TrackBuilder(TrackType.VIEW, target2.path), traceData);
                return null;
        }
    }
}
