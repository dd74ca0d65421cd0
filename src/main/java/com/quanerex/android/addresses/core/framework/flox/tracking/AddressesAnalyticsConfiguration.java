/*
 * Screen tracker that returns a screen name and a tracking switch fixed at construction. It builds
 * its extra params on each call by merging flox's "view" analytics extras with the configured
 * dimensions.
 */
package com.quanerex.android.addresses.core.framework.flox.tracking;


import com.quanerex.android.analytics.ScreenTracker;
import com.quanerex.android.flox.engine.Flox;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.io.Serializable;
import java.util.Map;

import kotlin.collections.MapsKt;

public final class AddressesAnalyticsConfiguration implements Serializable, ScreenTracker {
    private final Map<Integer, String> dimensions;
    private final Flox flox;
    private final String path;
    private final boolean shouldTrack;

    public AddressesAnalyticsConfiguration(Flox flox, String path, Map<Integer, String> dimensions, boolean shouldTrack) {
        LandingUtils.checkParameterNotNull(flox, "flox");
        LandingUtils.checkParameterNotNull(path, "path");
        LandingUtils.checkParameterNotNull(dimensions, "dimensions");
        this.flox = flox;
        this.path = path;
        this.dimensions = dimensions;
        this.shouldTrack = shouldTrack;
    }

    @Override // com.quanerex.android.analytics.ScreenTracker
    public Map<Integer, String> getExtraParams() {
        // With plus, the dimensions override flox extras that share an index: flox {1:"a", 2:"b"}
        // plus dimensions {2:"c"} gives {1:"a", 2:"c"}. analyticsExtrasOf is called anew on every
        // read, and a new map is returned each time.
        return MapsKt.plus(com.quanerex.android.addresses.core.framework.flox.core.FloxFlowRegistry.analyticsExtrasOf(this.flox, "view"), this.dimensions);
    }

    @Override // com.quanerex.android.analytics.ScreenTracker
    public String getScreenName() {
        return this.path;
    }

    @Override // com.quanerex.android.analytics.ScreenTracker
    public boolean shouldTrack() {
        return this.shouldTrack;
    }
}
