/*
 * Builds TrackDTO requests for FlowTracker from either a page identifier or a set of event fields.
 * A page track always carries both an analytics page view and a Melidata page view. An event track
 * includes each part only when that part's identifying fields are non-empty, so an event TrackDTO
 * may have neither. One shared helper sets the Melidata path and event data for both kinds.
 */
package com.tortadex.driver.tracking;

import android.text.TextUtils;

import com.tortadex.driver.model.tracks.TrackContextData;
import com.tortadex.driver.model.tracks.TrackDTO;
import com.tortadex.driver.model.tracks.analytics.AnalyticsEventDTO;
import com.tortadex.driver.model.tracks.analytics.AnalyticsPageViewDTO;
import com.tortadex.driver.model.tracks.analytics.AnalyticsTrackDTO;
import com.tortadex.driver.model.tracks.melidata.MelidataTrackDTO;
import com.tortadex.driver.model.tracks.melidata.MelidataTrackDataDTO;

import java.util.List;
import java.util.Locale;

public final class TrackBuilder {

    private TrackBuilder() {
    }

    /**
     * pageIdentifier must be non-null because it is case-converted first. For "Scanner", the
     * analytics page id becomes "SCANNER/" and the Melidata path becomes "scanner". Locale.ENGLISH
     * keeps the conversion the same under any device locale.
     */
    public static TrackDTO createPageTrack(String pageIdentifier, List<TrackContextData> melidataData, List<TrackContextData> analyticsDimensions) {
        AnalyticsTrackDTO analyticsTrack = createAnalyticsPageTrack(pageIdentifier.toUpperCase(Locale.ENGLISH) + "/", analyticsDimensions);
        MelidataTrackDTO melidataTrack = createMelidataPageTrack(pageIdentifier.toLowerCase(Locale.ENGLISH), melidataData);
        TrackDTO trackDTO = new TrackDTO();
        trackDTO.setAnalyticsTrack(analyticsTrack);
        trackDTO.setMelidataTrack(melidataTrack);
        return trackDTO;
    }

    /**
     * Places the page id and dimensions in a page view and leaves the analytics event unset.
     */
    private static AnalyticsTrackDTO createAnalyticsPageTrack(String pageId, List<TrackContextData> analyticsDimensions) {
        AnalyticsPageViewDTO pageView = new AnalyticsPageViewDTO();
        pageView.setPageId(pageId);
        pageView.setDimensions(analyticsDimensions);

        AnalyticsTrackDTO analyticsTrack = new AnalyticsTrackDTO();
        analyticsTrack.setPageView(pageView);
        return analyticsTrack;
    }

    /**
     * Sets only the page view, so the Melidata event stays unset for page tracks.
     */
    private static MelidataTrackDTO createMelidataPageTrack(String pageIdentifier, List<TrackContextData> melidataData) {
        MelidataTrackDataDTO melidataPageView = createMelidataTrackData(pageIdentifier, melidataData);

        MelidataTrackDTO melidataTrack = new MelidataTrackDTO();
        melidataTrack.setPageView(melidataPageView);
        return melidataTrack;
    }

    /**
     * Shared by page and event tracks: the identifier becomes the Melidata path, and the data list
     * becomes the event data that FlowTracker filters when sending.
     */
    private static MelidataTrackDataDTO createMelidataTrackData(String pageIdentifier, List<TrackContextData> melidataData) {
        MelidataTrackDataDTO melidataPage = new MelidataTrackDataDTO();
        melidataPage.setPath(pageIdentifier);
        melidataPage.setEventData(melidataData);
        return melidataPage;
    }

    /**
     * Analytics needs both action and category to be non-empty, and Melidata needs a non-empty
     * melidataIdentifier. With neither, the returned TrackDTO is empty and FlowTracker sends
     * nothing for it.
     */
    public static TrackDTO createEventTrack(String action, String trigger, List<TrackContextData> melidataData, String melidataIdentifier, List<TrackContextData> analyticsDimensions, String category) {
        TrackDTO trackDTO = new TrackDTO();

        if (!TextUtils.isEmpty(action) && !TextUtils.isEmpty(category)) {
            AnalyticsTrackDTO analyticsTrack = createAnalyticsEventTrack(category, action, trigger, analyticsDimensions);
            trackDTO.setAnalyticsTrack(analyticsTrack);
        }

        if (!TextUtils.isEmpty(melidataIdentifier)) {
            MelidataTrackDTO melidataTrack = createMelidataEventTrack(melidataIdentifier, melidataData);
            trackDTO.setMelidataTrack(melidataTrack);
        }
        return trackDTO;
    }

    /**
     * The trigger is stored as the event label and may be null or empty.
     */
    private static AnalyticsTrackDTO createAnalyticsEventTrack(String analyticsCategory, String action, String trigger, List<TrackContextData> analyticsDimensions) {
        AnalyticsEventDTO analyticsEvent = new AnalyticsEventDTO();
        analyticsEvent.setCategory(analyticsCategory);
        analyticsEvent.setAction(action);
        analyticsEvent.setLabel(trigger);
        analyticsEvent.setDimensions(analyticsDimensions);

        AnalyticsTrackDTO analyticsTrack = new AnalyticsTrackDTO();
        analyticsTrack.setEvent(analyticsEvent);
        return analyticsTrack;
    }

    /**
     * Sets only the event, mirroring createMelidataPageTrack.
     */
    private static MelidataTrackDTO createMelidataEventTrack(String melidataIdentifier, List<TrackContextData> melidataData) {
        MelidataTrackDataDTO melidataEvent = createMelidataTrackData(melidataIdentifier, melidataData);

        MelidataTrackDTO melidataTrack = new MelidataTrackDTO();
        melidataTrack.setEvent(melidataEvent);
        return melidataTrack;
    }
}
