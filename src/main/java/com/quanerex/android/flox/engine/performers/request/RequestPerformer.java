/*
 * Performs a request event. It may first show a default loading overlay on the current brick, then
 * runs any loading events and fills in the base URL. It then builds a call with RequestCallBuilder
 * and enqueues it. perform returns before the response arrives, and FloxRequestCallback later
 * handles the result and completes the performer callback.
 */
package com.quanerex.android.flox.engine.performers.request;

import android.content.Context;
import android.text.TextUtils;


import com.quanerex.android.flox.engine.Flox;
import com.quanerex.android.flox.engine.event_data_models.request.RequestEventData;
import com.quanerex.android.flox.engine.flox_models.FloxBrick;
import com.quanerex.android.flox.engine.flox_models.FloxBrickBuilder;
import com.quanerex.android.flox.engine.flox_models.FloxEvent;
import com.quanerex.android.flox.engine.performers.Performer;
import com.quanerex.android.flox.engine.performers.PerformerCallback;
import com.quanerex.android.flox.engine.performers.request.scope.RequestScopeRepository;
import com.quanerex.android.remote.configuration.keepnite.FeatureFlags;

import java.util.Collections;
import java.util.List;

public final class RequestPerformer implements Performer {

    /**
     * Shared feature-flag instance consulted on each perform call.
     */
    public final FeatureFlags keepNiteConfig = FeatureFlags.instance;

    @Override
    public final void perform(final Flox flox, final FloxEvent event, final PerformerCallback performerCallback) {

        RequestEventData data = (RequestEventData) event.getData();

        RequestEventData requestEventData = (RequestEventData) event.getData();

        if (FloxRequestHelper.isOverlayLoading(requestEventData.getLoadingMode())) {
            // The loading brick is registered first so the show-overlay event can find it by the
            // id default_loading.
            List<FloxBrick> bricks = Collections.singletonList((new FloxBrickBuilder()).withIdAndType("default_loading", "loading"));
            flox.registerBricksInDatasource(bricks);
            String currentBrick = flox.getCurrentBrick();
            // The current brick is recorded as the loading container and is also the overlay
            // target.
            flox.setLoadingContainerBrick(currentBrick);
            FloxEvent showOverlayEvent = FloxRequestHelper.createShowOverlayEvent("default_loading", currentBrick);
            flox.performEvent(showOverlayEvent);
        }

        List<FloxEvent> loadingEvents = requestEventData.getLoadingEvents();

        // Loading events start before the call is built, so they run even if buildCall throws.
        if (loadingEvents != null) {
            flox.performEvents(loadingEvents);
        }

        // The base URL is written into the event data itself, which is the object buildCall reads.
        if (TextUtils.isEmpty(data.getBaseUrl())) {
            data.setBaseUrl(flox.getBaseUrl());
        }

        // The flag defaults to true. When it is on, the builder gets a scope repository so a
        // stored LOCAL scope can allow cleartext, and when it is off that lookup is skipped.
        if (keepNiteConfig.isFlagEnabledInContext(flox.getCurrentContext(), "flox_http_connection_enabled", true)) {
            String floxId = flox.getId();
            Context context = flox.getCurrentContext();
            RequestScopeRepository scopeRepository = new RequestScopeRepository(context);
            RequestCallBuilder requestCallBuilder = new RequestCallBuilder(floxId, scopeRepository);
            requestCallBuilder.accessToken = flox.getAccessToken();
            flox.getScope();
            requestCallBuilder.supportedEventDataTypes = flox.getSupportedEventDataTypes();
            requestCallBuilder.supportedBrickDataTypes = flox.getSupportedBrickDataTypes();
            // Exceptions from buildCall, such as an unsupported method, propagate out of perform
            // and nothing is enqueued.
            requestCallBuilder.buildCall(event, flox.getStorage()).enqueue(new FloxRequestCallback(flox, event, performerCallback));
        } else {
            String floxId = flox.getId();
            RequestCallBuilder requestCallBuilder = new RequestCallBuilder(floxId);
            requestCallBuilder.accessToken = flox.getAccessToken();
            flox.getScope();
            requestCallBuilder.supportedEventDataTypes = flox.getSupportedEventDataTypes();
            requestCallBuilder.supportedBrickDataTypes = flox.getSupportedBrickDataTypes();
            requestCallBuilder.buildCall(event, flox.getStorage()).enqueue(new FloxRequestCallback(flox, event, performerCallback));
        }
    }
}
