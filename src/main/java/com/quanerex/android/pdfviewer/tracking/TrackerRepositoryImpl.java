/*
 * Sends screen-view and event tracks for the PDF viewer to two providers, Analytics and Melidata,
 * from a single track call. track stores its arguments in the shared trackableData field and then
 * runs two switches on the track type. The first switch reports to Analytics through
 * GATrackerManager with a "flowtype" dimension. The second reports to Melidata through a
 * TrackBuilder with "flow" data. buildTrackPath shapes the path for each provider, so the same
 * input reaches the two providers with different casing and slash handling.
 */
package com.quanerex.android.pdfviewer.tracking;

import android.content.Context;

import com.bugsnag.android.d;
import com.facebook.appevents.integrity.a;
import com.quanerex.android.analytics.DimensionMapper;
import com.quanerex.android.analytics.GATrackerManager;
import com.quanerex.android.authentication.SessionManager2;
import com.quanerex.android.melidata.Melidata2;
import com.quanerex.android.melidata.TrackBuilder;
import com.quanerex.android.melidata.TrackType;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.Locale;
import java.util.Map;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;

import kotlin.text.StringsKt;
import unnamed.CameraOptionsHelper;

public final class TrackerRepositoryImpl implements TrackerRepository {
    /**
     * Passed only to the two Analytics calls in track.
     */
    public final Context context;
    /**
     * Replaced on every track call and read back by both switches; it is null until the first call
     * and keeps the last call's data afterwards.
     */
    public TrackableData trackableData;

    public TrackerRepositoryImpl(Context context) {
        LandingUtils.checkParameterNotNull(context, "context");
        this.context = context;
    }

    // Joins both parts as "prefix/suffix"; Analytics uses upper case, Melidata lower case.
    public final String buildTrackPath(TrackerProvider trackerProvider, String prefix, String suffix) {
        // Branches on declaration order, with ANALYTICS as 0 and MELIDATA as 1, so reordering the
        // TrackerProvider constants swaps the casing rules.
        int ordinal = trackerProvider.ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                // No current TrackerProvider constant reaches this throw, since the enum has
                // exactly two.
                throw new NoWhenBranchMatchedException();
            }
            // Melidata output gets no trailing slash, unlike the Analytics branch below.
            String format = d.n(new Object[]{prefix, suffix}, 2, "%s/%s", "format(format, *args)");
            Locale locale = Locale.ROOT;
            return androidx.camera.core.processing.i.q(locale, "ROOT", format, locale,
                    "this as java.lang.String).toLowerCase(locale)");
        }
        String format2 = d.n(new Object[]{prefix, suffix}, 2, "%s/%s", "format(format, *args)");
        Locale locale2 = Locale.ROOT;
        LandingUtils.checkNotNullValue(locale2, "ROOT");
        // Locale.ROOT keeps the casing independent of the device language.
        String upperCase = format2.toUpperCase(locale2);
        LandingUtils.checkNotNullValue(upperCase, "this as java.lang.String).toUpperCase(locale)");
        // Analytics paths always end with a slash: "A/B" becomes "A/B/", while "A/" is returned
        // unchanged.
        if (!StringsKt.endsWith(upperCase, "/", false)) {
            upperCase = CameraOptionsHelper.concatStrings(upperCase, "/");
        }
        return upperCase;
    }

    public final void track(TrackType type, String path, String flow) {
        LandingUtils.checkParameterNotNull(type, "type");
        // Every call overwrites the stored data before either provider is contacted, even for
        // track types that send nothing.
        this.trackableData = new TrackableData(type, path, flow);
        // The first pass reports to Analytics; only VIEW and EVENT send anything.
        switch ((TrackType) this.trackableData.type) {
            case VIEW: {
                // The site id from the session is null-checked before either Analytics case uses
                // it.
                String siteId = SessionManager2.getSiteId();
                LandingUtils.checkNotNull(siteId);
                TrackerProvider trackerProvider = TrackerProvider.ANALYTICS;
                TrackableData data = this.trackableData;
                if (data == null) {
                    LandingUtils.throwUninitialized("trackableData");
                    throw null;
                }
                String trackPath = buildTrackPath(trackerProvider, (String) data.prefix, (String) data.path);
                TrackableData data2 = this.trackableData;
                if (data2 == null) {
                    LandingUtils.throwUninitialized("trackableData");
                    throw null;
                }
                // Analytics receives the flow under the key "flowtype", mapped together with the
                // extra dimension from DimensionMapper.business().
                Map flowDimensions = androidx.camera.core.processing.i.y("flowtype", (String) data2.flow);
                String userId = SessionManager2.getUserId();
                String extraDimension = DimensionMapper.business();
                        // Screen views send the joined, upper-cased path with its trailing slash.
                        GATrackerManager.sendScreenView(siteId, trackPath,
                        DimensionMapper.instance.mapDimensions(flowDimensions, extraDimension), userId, null,
                        this.context);
                break;
            }
            case EVENT: {
                String siteId2 = SessionManager2.getSiteId();
                LandingUtils.checkNotNull(siteId2);
                TrackableData data3 = this.trackableData;
                if (data3 == null) {
                    LandingUtils.throwUninitialized("trackableData");
                    throw null;
                }
                // Unlike buildTrackPath, this upper-casing uses the device's default locale.
                String upperCase2 = ((String) data3.path).toUpperCase();
                LandingUtils.checkNotNullValue(upperCase2, "this as java.lang.String).toUpperCase()");
                TrackableData data4 = this.trackableData;
                if (data4 == null) {
                    LandingUtils.throwUninitialized("trackableData");
                    throw null;
                }
                String upperCase3 = ((String) data4.prefix).toUpperCase();
                LandingUtils.checkNotNullValue(upperCase3, "this as java.lang.String).toUpperCase()");
                TrackableData data5 = this.trackableData;
                if (data5 == null) {
                    LandingUtils.throwUninitialized("trackableData");
                    throw null;
                }
                Map flowDimensions2 = androidx.camera.core.processing.i.y("flowtype", (String) data5.flow);
                String userId2 = SessionManager2.getUserId();
                String extraDimension2 = DimensionMapper.business();
                        // Events send the upper-cased path and prefix as separate arguments rather
                        // than as one joined track path.
                        GATrackerManager.sendEvent(siteId2, upperCase2, upperCase3, null, null, null,
                        DimensionMapper.instance.mapDimensions(flowDimensions2, extraDimension2), userId2, null,
                        this.context);
                break;
            }
            // Any other TrackType sends nothing to Analytics.
            default:
                break;
        }
        TrackableData data6 = this.trackableData;
        if (data6 == null) {
            LandingUtils.throwUninitialized("trackableData");
            throw null;
        }
        // The second pass reports the same data to Melidata; it runs only after the Analytics call
        // returns, so an exception there stops the Melidata track.
        switch ((TrackType) data6.type) {
            case VIEW: {
                TrackerProvider trackerProvider2 = TrackerProvider.MELIDATA;
                TrackableData data7 = this.trackableData;
                if (data7 == null) {
                    LandingUtils.throwUninitialized("trackableData");
                    throw null;
                }
                // Views and events both use the lower-case path from buildTrackPath; only the
                // TrackBuilder factory differs.
                TrackBuilder viewBuilder = Melidata2.trackView(buildTrackPath(trackerProvider2, (String) data7.prefix, (String) data7.path));
                TrackableData data8 = this.trackableData;
                if (data8 == null) {
                    LandingUtils.throwUninitialized("trackableData");
                    throw null;
                }
                // Melidata gets the flow under "flow", not "flowtype", and the data is attached
                // before send.
                viewBuilder.withData(a.z(new Pair("flow", (String) data8.flow)));
                viewBuilder.send();
                break;
            }
            case EVENT: {
                TrackerProvider trackerProvider3 = TrackerProvider.MELIDATA;
                TrackableData data9 = this.trackableData;
                if (data9 == null) {
                    LandingUtils.throwUninitialized("trackableData");
                    throw null;
                }
                TrackBuilder eventBuilder = Melidata2.trackEvent(buildTrackPath(trackerProvider3, (String) data9.prefix, (String) data9.path));
                TrackableData data10 = this.trackableData;
                if (data10 == null) {
                    LandingUtils.throwUninitialized("trackableData");
                    throw null;
                }
                eventBuilder.withData(a.z(new Pair("flow", (String) data10.flow)));
                eventBuilder.send();
                break;
            }
            default:
                break;
        }
    }
}
