/*
 * Turns a TrackEvent step into a single tracking call. It first reads current output values from
 * on-screen views named by the event's extra-data keys. It then copies the event's analytics,
 * melidata and adjust models field by field into the tracker's own types. Finally it hands the
 * combined definition, the Application and the view data to BravoTracker. Each tracker section,
 * and each nested page, event, data list or revenue inside it, stays null when its model is null,
 * so the tracker gets null for every part the event leaves out.
 */
package com.tortadex.android.components.event.command;

import android.app.Application;
import android.view.View;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.tortadex.android.bravotracker.BravoTracker;
import com.tortadex.android.bravotracker.TracksDefinition;
import com.tortadex.android.bravotracker.adjust.Adjust;
import com.tortadex.android.bravotracker.adjust.AdjustRevenue;
import com.tortadex.android.bravotracker.analytics.Analytics;
import com.tortadex.android.bravotracker.analytics.AnalyticsDimension;
import com.tortadex.android.bravotracker.analytics.AnalyticsEvent;
import com.tortadex.android.bravotracker.analytics.AnalyticsPage;
import com.tortadex.android.bravotracker.melidata.Melidata;
import com.tortadex.android.bravotracker.melidata.MelidataEvent;
import com.tortadex.android.bravotracker.melidata.MelidataEventData;
import com.tortadex.android.components.ui.ComponentLayoutManager;
import com.tortadex.android.components.ui.component.OutputProvider;
import com.tortadex.delta_components.model.event.step.StepEvent;
import com.tortadex.delta_components.model.event.step.TrackEvent;
import com.tortadex.delta_components.model.event.track.AdjustModel;
import com.tortadex.delta_components.model.event.track.AdjustRevenueModel;
import com.tortadex.delta_components.model.event.track.AnalyticsEventModel;
import com.tortadex.delta_components.model.event.track.AnalyticsModel;
import com.tortadex.delta_components.model.event.track.AnalyticsPageModel;
import com.tortadex.delta_components.model.event.track.MelidataEventDataModel;
import com.tortadex.delta_components.model.event.track.MelidataEventModel;
import com.tortadex.delta_components.model.event.track.MelidataModel;
import com.tortadex.delta_components.model.event.track.TracksDefinitionModel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/**
 * Stateless apart from its two constructor arguments, so one instance can run any number of track
 * events.
 */
public final class TrackEventCommand implements StepEventCommand {

    /**
     * May be null; without it no views are looked up and every extra-data key maps to a null
     * value.
     */
    private final ComponentLayoutManager componentManager;
    private final Application application;

    public TrackEventCommand(ComponentLayoutManager layoutManager, Application application) {
        // Only the application is null-checked here, because the layout manager is optional.
        LandingUtils.checkParameterNotNull(application, "application");

        this.componentManager = layoutManager;
        this.application = application;
    }

    @Override
    public void execute(StepEvent stepEvent, Map<String, ?> data) {
        LandingUtils.checkParameterNotNull(stepEvent, "event");

        // The cast assumes the dispatcher only routes TrackEvent instances here; any other
        // StepEvent subtype throws ClassCastException.
        TrackEvent event = (TrackEvent) stepEvent;

        // Stays null when the event defines no extra-data keys, and that null is passed straight
        // to the tracker.
        Map<String, String> viewsExtraData = null;

        Map<String, String> extraDataKeys = event.getExtraDataKeys();
        if (extraDataKeys != null) {
            // LinkedHashMap keeps the tracker's extra data in the same order as the event's keys.
            Map<String, String> modifiableMap = new LinkedHashMap<>(com.facebook.appevents.integrity.a.y(extraDataKeys.size()));
            for (Map.Entry<String, String> entry : extraDataKeys.entrySet()) {
                String output = null;
                // Re-read for each entry, but its value does not change inside the loop.
                ComponentLayoutManager componentManager = this.componentManager;
                if (componentManager != null) {
                    String viewId = entry.getValue();

                    // Prefer the custom view finder, falling back to the registered views
                    Function1 viewFinder = componentManager.viewResolver;
                    View view = viewFinder != null ? (View) viewFinder.invoke(viewId) : null;
                    if (view == null) {
                        // Fallback lookup by tag, with the entry's value used as the view
                        // identifier.
                        view = componentManager.container.findViewByTag(viewId);
                    }

                    // Views that exist but do not implement OutputProvider still add their key,
                    // with a null value.
                    if (view instanceof OutputProvider) {
                        Pair<?, ?> viewOutput = ((OutputProvider) view).getOutput();
                        if (viewOutput != null) {
                            // Only the Pair's second element is kept and is cast to String. A
                            // non-String second element throws ClassCastException.
                            output = (String) viewOutput.getSecond();
                        }
                    }
                }
                // Every key is added even when no value was found. For example, {"amount" ->
                // "input_1"}, where the view tagged "input_1" outputs a Pair whose second element
                // is "250", gives {"amount" -> "250"}. With no such view it gives {"amount" ->
                // null}.
                modifiableMap.put(entry.getKey(), output);
            }
            viewsExtraData = modifiableMap;
        }

        // The track definition is used without a null check, so every TrackEvent reaching this
        // method must carry one.
        TracksDefinitionModel track = event.getTrack();

        Analytics analytics = null;
        AnalyticsModel analyticsModel = track.getAnalytics();
        if (analyticsModel != null) {
            AnalyticsPage page = null;
            AnalyticsPageModel pageModel = analyticsModel.getView();
            if (pageModel != null) {
                ArrayList<AnalyticsDimension> dimensions = null;
                Iterable<com.tortadex.delta_components.model.event.track.AnalyticsDimension> dimensionModels = pageModel.getDimensions();
                if (dimensionModels != null) {
                    // collectionSizeOrDefault pre-sizes the list to the collection's size, or to
                    // 10 when the dimensions come from a plain Iterable.
                    dimensions = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(dimensionModels, 10));
                    for (com.tortadex.delta_components.model.event.track.AnalyticsDimension dimension : dimensionModels) {
                        dimensions.add(new AnalyticsDimension(dimension.getId(), dimension.getValue()));
                    }
                }
                // A null dimension list is passed through as null, not as an empty list.
                page = new AnalyticsPage(pageModel.getPageId(), dimensions);
            }

            AnalyticsEvent analyticsEvent = null;
            AnalyticsEventModel eventModel = analyticsModel.getEvent();
            if (eventModel != null) {
                ArrayList<AnalyticsDimension> dimensions = null;
                Iterable<com.tortadex.delta_components.model.event.track.AnalyticsDimension> dimensionModels = eventModel.getDimensions();
                if (dimensionModels != null) {
                    dimensions = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(dimensionModels, 10));
                    for (com.tortadex.delta_components.model.event.track.AnalyticsDimension dimension : dimensionModels) {
                        dimensions.add(new AnalyticsDimension(dimension.getId(), dimension.getValue()));
                    }
                }
                // Event dimensions go through the same conversion as the page dimensions, but into
                // a separate list.
                analyticsEvent = new AnalyticsEvent(eventModel.getCategory(), eventModel.getAction(), eventModel.getLabel(), dimensions);
            }

            // Built whenever the analytics model exists, even if both page and event turned out
            // null.
            analytics = new Analytics(page, analyticsEvent, analyticsModel.getTrackerKey(), analyticsModel.getUserId());
        }

        Melidata melidata = null;
        MelidataModel melidataModel = track.getMelidata();
        if (melidataModel != null) {
            MelidataEvent melidataView = null;
            MelidataEventModel viewModel = melidataModel.getView();
            if (viewModel != null) {
                ArrayList<MelidataEventData> eventData = null;
                Iterable<MelidataEventDataModel> eventDataModels = viewModel.getEventData();
                if (eventDataModels != null) {
                    eventData = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(eventDataModels, 10));
                    for (MelidataEventDataModel model : eventDataModels) {
                        eventData.add(new MelidataEventData(model.getName(), model.getValue()));
                    }
                }
                // Melidata "view" and "event" share the same MelidataEvent type and differ only in
                // which slot they fill below.
                melidataView = new MelidataEvent(viewModel.getPath(), eventData);
            }

            MelidataEvent melidataEvent = null;
            MelidataEventModel eventModel = melidataModel.getEvent();
            if (eventModel != null) {
                ArrayList<MelidataEventData> eventData = null;
                Iterable<MelidataEventDataModel> eventDataModels = eventModel.getEventData();
                if (eventDataModels != null) {
                    eventData = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(eventDataModels, 10));
                    for (MelidataEventDataModel model : eventDataModels) {
                        eventData.add(new MelidataEventData(model.getName(), model.getValue()));
                    }
                }
                melidataEvent = new MelidataEvent(eventModel.getPath(), eventData);
            }

            // As with analytics, the wrapper is created even when both its parts are null.
            melidata = new Melidata(melidataView, melidataEvent);
        }

        Adjust adjust = null;
        AdjustModel adjustModel = track.getAdjust();
        if (adjustModel != null) {
            AdjustRevenueModel revenueModel = adjustModel.getRevenue();
            // Revenue is optional; when present, its value and currency are copied unchanged.
            AdjustRevenue revenue = revenueModel != null
                    ? new AdjustRevenue(revenueModel.getValue(), revenueModel.getCurrency())
                    : null;
            // Every remaining adjust field is passed through as-is, including both parameter
            // collections.
            adjust = new Adjust(adjustModel.getEventToken(), adjustModel.getOrderId(), revenue,
                    adjustModel.getCallbackId(), adjustModel.getCallbackParameters(), adjustModel.getPartnerParameters());
        }

        // Any of the three sections, and the view data, may be null at this point.
        BravoTracker.INSTANCE.trackDefinition(new TracksDefinition(analytics, melidata, adjust), application, viewsExtraData);
    }
}
