/*
 * Sends page events to the data tracker: track takes a WebkitMeliDataPath, builds a TrackBuilder
 * from its track type and name, adds every map from its getParams list, then appends the fields
 * shared by all page events and sends. The shared fields are the webkit_track_id string taken from
 * trackId and the webkitVersion value that the constructor fixes. Callers such as
 * MelidataActionListener build one event object per call and hand it here.
 */
package com.quanerex.android.mlwebkit.page.tracker.melidata;

import com.google.maps.android.clustering.c;
import com.quanerex.android.melidata.TrackBuilder;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.mlwebkit.page.pageconfig.queryparams.PageUriHolder;
import com.quanerex.android.mlwebkit.page.util.PageFeatureFlagChecker;
import com.quanerex.android.mlwebkit.utils.tracker.identifier.WebkitTrackId;
import com.quanerex.android.mlwebkit.utils.tracker.melidata.MeliDataTrackerHolder;
import com.quanerex.android.mlwebkit.utils.tracker.melidata.WebkitMeliDataPath;

import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

public final class WebkitMelidataTracker {
    public final WebkitTrackId trackId;
    public final String webkitVersion;
    public final MeliDataTrackerHolder meliDataTracker;
    public final PageFeatureFlagChecker pageFeatureFlagChecker;
    public final PageUriHolder queryParamsProvider;

    public WebkitMelidataTracker(WebkitTrackId trackId, MeliDataTrackerHolder meliDataTrackerWrapper, PageFeatureFlagChecker pageFeatureFlagChecker, PageUriHolder queryParamsProvider) {
        LandingUtils.checkNotNullParameter(trackId, "trackId");
        LandingUtils.checkNotNullParameter(meliDataTrackerWrapper, "meliDataTrackerWrapper");
        LandingUtils.checkNotNullParameter(pageFeatureFlagChecker, "pageFeatureFlagChecker");
        LandingUtils.checkNotNullParameter(queryParamsProvider, "queryParamsProvider");
        this.trackId = trackId;
        this.webkitVersion = "11.4.1";
        this.meliDataTracker = meliDataTrackerWrapper;
        this.pageFeatureFlagChecker = pageFeatureFlagChecker;
        this.queryParamsProvider = queryParamsProvider;
    }

    /**
     * Each call builds and sends one track; nothing is kept between calls.
     */
    public final void track(WebkitMeliDataPath event) {
        MeliDataTrackerHolder meliDataTracker = this.meliDataTracker;
        WebkitTrackId trackId = this.trackId;
        String webkitVersion = this.webkitVersion;
        Objects.requireNonNull(meliDataTracker);
        LandingUtils.checkNotNullParameter(trackId, "webkitTrackId");
        LandingUtils.checkNotNullParameter(webkitVersion, "webkitVersion");
        // The builder comes from c.g with the holder's tracker and the event's type and name, so
        // the path set in each event's constructor selects the track.
        TrackBuilder builder = c.g(meliDataTracker.tracker, event.trackType, event.name);
        Iterator iterator = event.getParams().iterator();
        while (iterator.hasNext()) {
            // Each element of the params list is cast to a Map, so an element of any other type
            // throws ClassCastException here, before anything is sent.
            builder.withData((Map) iterator.next());
        }
        // The common fields are added after the event's own data, and send is the final step.
        builder.withData("webkit_track_id", trackId.trackId);
        builder.withWebViewInfo("webkit_version", webkitVersion);
        builder.addTechnology("webkit");
        builder.send();
    }
}
