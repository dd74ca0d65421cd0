/*
 * Sends one page or event track to Melidata2 and GATrackerHits, after first trying to attach the
 * device's current location. trackPage or trackEvent records the kind of track, stores the
 * TrackDTO and a weak reference to the application context, then asks MeliDriverLocationProvider
 * for a position, with this object as the listener. Both location callbacks end in
 * continueTracking, which sends whichever Melidata and analytics parts are present. The fields
 * hold one request at a time, and getTrackerInstance returns a new instance on each call.
 */
package com.tortadex.driver.tracking;

import android.content.Context;
import android.text.TextUtils;

import com.tortadex.driver.login.MeliDriverAuthenticationSiteManager;
import com.tortadex.driver.model.PositionDTO;
import com.tortadex.driver.model.tracks.TrackContextData;
import com.tortadex.driver.model.tracks.TrackDTO;
import com.tortadex.driver.model.tracks.analytics.AnalyticsEventDTO;
import com.tortadex.driver.model.tracks.analytics.AnalyticsPageViewDTO;
import com.tortadex.driver.model.tracks.melidata.MelidataTrackDataDTO;
import com.tortadex.driver.service.MeliDriverLocationProvider;
import com.quanerex.android.analytics.GATrackerHits;
import com.quanerex.android.authentication.SessionManager2;
import com.quanerex.android.commons.crashtracking.TrackableException;
import com.quanerex.android.commons.crashtracking.CrashTracker;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class FlowTracker implements MeliDriverLocationProvider.LocationListener {

    private static final String GA_TRACK_KEY = "GA Track";
    /**
     * Holds page or event, is set before each request and is read again when the location callback
     * arrives; its default of zero equals TRACKING_TYPE_PAGE.
     */
    private int trackingType;
    /**
     * Stays null until processTrackRequest accepts a request, so the location callbacks depend on
     * that call having run first.
     */
    private TrackDTO trackDTO;
    /**
     * When this reference has been cleared, continueTracking sends only the Melidata parts.
     */
    private WeakReference<Context> context;

    private FlowTracker() {
    }

    /**
     * Returns a new tracker on every call, so each request gets its own fields.
     */
    public static FlowTracker getTrackerInstance() {
        return new FlowTracker();
    }

    public void trackPage(Context context, TrackDTO trackDTO) {
        trackingType = TrackingType.TRACKING_TYPE_PAGE;
        processTrackRequest(context, trackDTO);
    }

    public void trackEvent(Context context, TrackDTO trackDTO) {
        trackingType = TrackingType.TRACKING_TYPE_EVENT;
        processTrackRequest(context, trackDTO);
    }

    /**
     * A null argument is ignored. Otherwise the view path starts a Melidata2 builder, and any
     * failure is reported to CrashTracker rather than thrown.
     */
    public void trackMelidataPage(MelidataTrackDataDTO melidataPageView) {
        if (melidataPageView == null) {
            return;
        }
        try {
            com.quanerex.android.melidata.TrackBuilder trackBuilder = com.quanerex.android.melidata.Melidata2.trackView(melidataPageView.getPath());
            completeDataToTrackAndSend(trackBuilder, melidataPageView);
        } catch (Exception ex) {
            CrashTracker.notifyException(new TrackableException("Melidata page: " + melidataPageView, ex));
        }
    }

    /**
     * Works like trackMelidataPage, but builds an event track from the path.
     */
    public void trackMelidataEvent(MelidataTrackDataDTO melidataEvent) {
        if (melidataEvent == null) {
            return;
        }
        try {
            com.quanerex.android.melidata.TrackBuilder trackBuilder = com.quanerex.android.melidata.Melidata2.trackEvent(melidataEvent.getPath());
            completeDataToTrackAndSend(trackBuilder, melidataEvent);
        } catch (Exception ex) {
            CrashTracker.notifyException(new TrackableException("Melidata event: " + melidataEvent, ex));
        }
    }

    /**
     * The dimensions may be null when the page has none. The site id falls back to a fixed
     * default, and the user id comes from SessionManager2. Errors are reported, not thrown.
     */
    public void trackAnalyticsPage(Context context, AnalyticsPageViewDTO analyticsPage) {
        if (analyticsPage == null) {
            return;
        }
        try {
            Map<Integer, String> dimensions = getAnalyticsCustomDimensions(analyticsPage.getDimensions());
            GATrackerHits.trackPageView(getSiteId(context), analyticsPage.getPageId(), dimensions, SessionManager2.getUserId(), context);
            analyticsPage.toString();
        } catch (Exception ex) {
            CrashTracker.notifyException(new TrackableException("Could not track Analytics page: " + analyticsPage, ex));
            analyticsPage.toString();
        }
    }

    /**
     * Passes category, action and label to GATrackerHits.trackEvent, with the same dimension, site
     * and user handling as trackAnalyticsPage.
     */
    public void trackAnalyticsEvent(Context context, AnalyticsEventDTO analyticsEvent) {
        if (analyticsEvent == null) {
            return;
        }
        try {
            Map<Integer, String> dimensions = getAnalyticsCustomDimensions(analyticsEvent.getDimensions());
            GATrackerHits.trackEvent(getSiteId(context), analyticsEvent.getAction(), analyticsEvent.getCategory(),
                    analyticsEvent.getLabel(), dimensions, SessionManager2.getUserId(), context);
            analyticsEvent.toString();
        } catch (Exception ex) {
            CrashTracker.notifyException(new TrackableException("Could not track Analytics event: " + analyticsEvent, ex));
            analyticsEvent.toString();
        }
    }

    /**
     * Adds the coordinates as latitude and longitude strings to the Melidata page view or event
     * that matches trackingType; the analytics part gets no location. Sending continues even when
     * the matching Melidata part is absent.
     */
    @Override
    public void onLocationUpdated(PositionDTO location) {
        if (trackingType == TrackingType.TRACKING_TYPE_PAGE) {
            if (trackDTO.getMelidataTrack() != null && trackDTO.getMelidataTrack().getPageView() != null) {
                trackDTO.getMelidataTrack().getPageView().addContextData("latitude", String.valueOf(location.getLatitude()));
                trackDTO.getMelidataTrack().getPageView().addContextData("longitude", String.valueOf(location.getLongitude()));
            }
        } else {
            if (trackDTO.getMelidataTrack() != null && trackDTO.getMelidataTrack().getEvent() != null) {
                trackDTO.getMelidataTrack().getEvent().addContextData("latitude", String.valueOf(location.getLatitude()));
                trackDTO.getMelidataTrack().getEvent().addContextData("longitude", String.valueOf(location.getLongitude()));
            }
        }
        continueTracking();
    }

    @Override
    public void onLocationNotFound(MeliDriverLocationProvider.LocationError locationError) {
        continueTracking();
    }

    /**
     * The provider is created with false and with this tracker as the listener; the result arrives
     * through onLocationUpdated or onLocationNotFound.
     */
    public void obtainLocation(Context context) {
        MeliDriverLocationProvider locationProvider = new MeliDriverLocationProvider(false);
        locationProvider.obtainCurrentLocation(context, this);
    }

    /**
     * Each backend is sent independently. A missing Melidata or analytics part, or a null inner
     * page view or event, skips only that one, because the track methods return early on null.
     */
    private void continueTracking() {
        if (trackingType == TrackingType.TRACKING_TYPE_PAGE) {
            if (trackDTO.getMelidataTrack() != null) {
                trackMelidataPage(trackDTO.getMelidataTrack().getPageView());
            }

            // GATrackerHits needs a live context, so analytics is skipped once the weak reference
            // has been cleared.
            if (context.get() != null && trackDTO.getAnalyticsTrack() != null) {
                trackAnalyticsPage(context.get(), trackDTO.getAnalyticsTrack().getPageView());
            }
        } else {
            if (trackDTO.getMelidataTrack() != null) {
                trackMelidataEvent(trackDTO.getMelidataTrack().getEvent());
            }

            if (context.get() != null && trackDTO.getAnalyticsTrack() != null) {
                trackAnalyticsEvent(context.get(), trackDTO.getAnalyticsTrack().getEvent());
            }
        }
    }


    /**
     * A request with no Melidata part and no analytics part stops here, before any location
     * lookup, so nothing is sent for it.
     */
    private void processTrackRequest(Context context, TrackDTO trackDTO) {
        if (trackDTO == null || (trackDTO.getMelidataTrack() == null && trackDTO.getAnalyticsTrack() == null)) {
            return;
        }
        this.trackDTO = trackDTO;
        // The application context is stored, while the caller's own context is passed on to the
        // location lookup.
        this.context = new WeakReference<>(context.getApplicationContext());

        obtainLocation(context);
    }

    /**
     * Copies each event data entry that has a non-empty name and a non-null value onto the
     * builder, then sends. For example, the entries ("a", 1), ("", 2) and ("b", null) add only
     * a=1.
     */
    private static void completeDataToTrackAndSend(com.quanerex.android.melidata.TrackBuilder trackBuilder, MelidataTrackDataDTO track) {
        try {
            if (track.getEventData() != null) {
                for (TrackContextData data : track.getEventData()) {
                    if (!TextUtils.isEmpty(data.getName()) && data.getValue() != null) {
                        trackBuilder.withData(data.getName(), data.getValue());
                    }
                }
            }
            trackBuilder.send();
        } catch (Exception ex) {
            CrashTracker.notifyException(new TrackableException("Melidata track: " + track, ex));
        }
    }

    /**
     * Uses the site id from MeliDriverAuthenticationSiteManager, or the fixed default when that id
     * is null or empty.
     */
    private String getSiteId(Context context) {
        String siteId = MeliDriverAuthenticationSiteManager.getSiteId(context);
        if (TextUtils.isEmpty(siteId)) {
            siteId = "MLB";
        }
        return siteId;
    }

    /**
     * Returns null for null or empty input. Otherwise it returns a map from each dimension id,
     * cast to int, to its value; non-String values are dropped, and a repeated id keeps the later
     * value. Example: 3 to "x", 5 to 7, and 3 to "y" give {3: "y"}.
     */
    private Map<Integer, String> getAnalyticsCustomDimensions(List<TrackContextData> rawDimensions) {
        Map<Integer, String> dimensions = null;
        if (rawDimensions != null && !rawDimensions.isEmpty()) {
            dimensions = new HashMap<>();
            for (TrackContextData dimension : rawDimensions) {
                if (dimension.getValue() instanceof String) {
                    dimensions.put((int) dimension.getId(), (String) dimension.getValue());
                }
            }
        }
        return dimensions;
    }

    /**
     * Int constants for trackingType; with source retention they are not checked at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface TrackingType {
        int TRACKING_TYPE_PAGE = 0;
        int TRACKING_TYPE_EVENT = 1;
    }
}
