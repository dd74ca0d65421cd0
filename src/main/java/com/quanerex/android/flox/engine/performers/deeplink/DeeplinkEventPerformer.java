/*
 * Opens the URL from a deeplink event: it builds an intent through Flox's intent factory and
 * starts it from Flox's current context. The event's mode becomes the transition. On first load a
 * "push" is replaced by Flox's first-screen animation type, and the start runs without transition
 * options on first load or when the mode is empty. Failed starts are reported to the crash tracker
 * with the render mode and the event data as JSON; a rejected transition bundle falls back to a
 * plain start.
 */
package com.quanerex.android.flox.engine.performers.deeplink;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import com.quanerex.android.flox.factories.FloxOptions;

import com.google.gson.Gson;
import com.quanerex.android.commons.crashtracking.CrashTracker;
import com.quanerex.android.commons.crashtracking.TrackableException;
import com.quanerex.android.flox.FloxTransition;
import com.quanerex.android.flox.engine.Flox;
import com.quanerex.android.flox.engine.event_data_models.deeplink.DeeplinkEventData;
import com.quanerex.android.flox.engine.flox_models.FloxEvent;
import com.quanerex.android.flox.engine.performers.Performer;
import com.quanerex.android.flox.engine.performers.PerformerCallback;
import com.quanerex.android.flox.factories.IntentFactory;

import kotlin.Pair;
import kotlin.collections.MapsKt;

/**
 * This event helps interact with android dependencies.
 * Like, launching intents, or other Activity/Fragment dependent logic.
 */
public final class DeeplinkEventPerformer implements Performer {
    /**
     * @param flox     the flox instance to use
     * @param floxEvent the actual event
     * @param callback call to notify on execution end.
     */
    @Override
    public final void perform(Flox flox, @NonNull FloxEvent floxEvent, PerformerCallback callback) {
        // Extracting DeeplinkEventData
        final DeeplinkEventData deeplinkEventData = (DeeplinkEventData) floxEvent.getData();

        // A null payload only leads to the callback. Flox's first-load flag is left as it is.
        if (deeplinkEventData != null) {
            if (TextUtils.isEmpty(deeplinkEventData.getUrl())) {
                // A null or empty URL ends the method here, skipping both setFirstLoad(false) and
                // the callback.
                return;
            }

            // Creating Animation data
            String renderMode =
                flox.isFirstLoad() && "push".equals(deeplinkEventData.getMode()) ?
                    flox.getFirstAnimationScreenType() : deeplinkEventData.getMode();

            final Context context = flox.getCurrentContext();

            // Without a context nothing is started, yet the first-load flag is still cleared
            // below.
            if (context != null) {

                // Creating the intent.
                IntentFactory intentFactory = flox.getIntentFactory(context);

                final Uri intentUri = Uri.parse(deeplinkEventData.getUrl());
                final FloxOptions
                    options
                    = new FloxOptions();
                options.mode = renderMode;
                // The external flag from the event goes to the intent factory along with the mode.
                options.external = deeplinkEventData.isExternal();
                final FloxOptions cloneForOptions
                    = new FloxOptions(options);

                final Intent intent = intentFactory.createIntent(intentUri, cloneForOptions);

                // TextUtils.isEmpty treats null as empty, so a missing mode also takes this plain
                // start without an options bundle.
                if (flox.isFirstLoad() || TextUtils.isEmpty(renderMode)) {
                    try {
                        context.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        // A missing handler is only reported. No activity opens and execution
                        // continues to the flag reset and callback.
                        CrashTracker.notifyWithExtras(MapsKt.mapOf(
                            new Pair<>("renderMode", renderMode),
                            new Pair<>("deeklinkEventData", new Gson().toJson(deeplinkEventData))
                        ), new TrackableException("Flox DeeplinkEventPerformer no Activity found to handle Intent", e));
                    }
                } else {
                    try {
                        // The options bundle comes from FloxTransition for the render mode and the
                        // current context.
                        context.startActivity(intent, FloxTransition.configureFirstScreenTransition(renderMode, context));
                    } catch (IllegalArgumentException e) {
                        TrackableException exception = new TrackableException("Flox DeeplinkEventPerformer couldn't show animation", e);
                        // The bundle is rebuilt so its state can be included in the crash report.
                        Bundle bundle = FloxTransition.configureFirstScreenTransition(renderMode, context);
                        CrashTracker.notifyWithExtras(MapsKt.mapOf(
                            new Pair<>("renderMode", renderMode),
                            new Pair<>("bundleIsEmpty?", bundle.isEmpty()),
                            new Pair<>("bundleIsNull?", bundle == null),
                            new Pair<>("floxModule", flox.getFloxModule()),
                            new Pair<>("floxBaseUrl", flox.getBaseUrl()),
                            new Pair<>("floxCrashContext", flox.getCrashContext()),
                            new Pair<>("floxTrackModule", flox.getTrackModule()),
                            new Pair<>("deeklinkEventData", new Gson().toJson(deeplinkEventData)),
                            new Pair<>("deeklinkEventId", floxEvent.getId()),
                            new Pair<>("deeklinkEventType", floxEvent.getType()),
                            new Pair<>("deeklinkEventTracking", new Gson().toJson(floxEvent.getTracking()))
                            ), exception);
                        // After reporting the rejected options, the intent is started again
                        // without them. An exception from this retry is not caught here.
                        context.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        TrackableException exception = new TrackableException("Flox DeeplinkEventPerformer no Activity found to handle Intent", e);
                        Bundle bundle = FloxTransition.configureFirstScreenTransition(renderMode, context);
                        // This report carries the same fields as the transition-failure report
                        // above, including the bundle state, so both cases can be compared.
                        CrashTracker.notifyWithExtras(MapsKt.mapOf(
                            new Pair<>("renderMode", renderMode),
                            new Pair<>("bundleIsEmpty?", bundle.isEmpty()),
                            new Pair<>("bundleIsNull?", bundle == null),
                            new Pair<>("floxModule", flox.getFloxModule()),
                            new Pair<>("floxBaseUrl", flox.getBaseUrl()),
                            new Pair<>("floxCrashContext", flox.getCrashContext()),
                            new Pair<>("floxTrackModule", flox.getTrackModule()),
                            new Pair<>("deeklinkEventData", new Gson().toJson(deeplinkEventData)),
                            new Pair<>("deeklinkEventId", floxEvent.getId()),
                            new Pair<>("deeklinkEventType", floxEvent.getType()),
                            new Pair<>("deeklinkEventTracking", new Gson().toJson(floxEvent.getTracking()))
                        ), exception);
                    }
                }
            }
            // Runs after any start attempt, successful or not, so the next deeplink is never
            // treated as a first load.
            flox.setFirstLoad(false);
        }

        // Notified whether or not an activity was started, except after the early return for an
        // empty URL.
        if (callback != null) {
            callback.onComplete();
        }
    }
}
