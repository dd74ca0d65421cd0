/*
 * Call.Factory that routes each request to one of two lazily built factories, chosen afresh on
 * every call.
 */
package com.quanerex.android.opentelemetry.instrumentation;

import com.facebook.appevents.iap.k;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import kotlin.Lazy;

import okhttp3.Call;
import okhttp3.Request;

public final class SwitchingCallFactory implements Call.Factory {
    public final Lazy noopFactory;
    public final Lazy globalFactory;

    public SwitchingCallFactory(Lazy noopFactory, Lazy globalFactory) {
        this.noopFactory = noopFactory;
        this.globalFactory = globalFactory;
    }

    @Override
    public final Call newCall(Request request) {
        LandingUtils.checkParameterNotNull(request, "request");
        // k.d_2 is read per request, so a change to it affects later calls; true selects
        // globalFactory, false selects noopFactory.
        return k.d_2 ? ((Call.Factory) globalFactory.getValue()).newCall(request) : ((Call.Factory) noopFactory.getValue()).newCall(request);
    }
}
