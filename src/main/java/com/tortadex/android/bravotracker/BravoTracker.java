/*
 * Sends one TracksDefinition to up to two analytics back ends. Its Melidata part is launched as a
 * coroutine on the IO dispatcher, while its Adjust part is built and sent at once, but only when
 * the Adjust SDK is enabled. trackMelidataEvent assembles a Melidata track through a
 * caller-supplied factory. It adds the event's data, then the location, then the non-null extra
 * entries, sends the track, and reports any exception to CrashTracker instead of throwing. The
 * singleton INSTANCE serves as the coroutine scope, and every coroutine it starts shares the
 * single job held in scope.
 */
package com.tortadex.android.bravotracker;

import android.content.Context;
import android.location.Location;

import com.adjust.sdk.AdjustEvent;
import com.google.mlkit.vision.common.internal.c;
import com.tortadex.android.bravotracker.adjust.Adjust;
import com.tortadex.android.bravotracker.adjust.AdjustRevenue;
import com.tortadex.android.bravotracker.melidata.Melidata;
import com.tortadex.android.bravotracker.melidata.MelidataEvent;
import com.tortadex.android.bravotracker.melidata.MelidataEventData;
import com.quanerex.android.commons.crashtracking.TrackableException;
import com.quanerex.android.commons.crashtracking.CrashTracker;
import com.quanerex.android.melidata.TrackBuilder;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CompletableJob;

public final class BravoTracker implements CoroutineScope {

    /**
     * Used both as the scope and as the receiver for the launched Melidata coroutines.
     */
    public static final BravoTracker INSTANCE = new BravoTracker();
    /**
     * Added to each context getCoroutineContext returns, so every tracking coroutine runs under
     * this one job.
     */
    public static final CompletableJob scope = (CompletableJob) c.a();

    // Bit 2 of the mask means the context argument was omitted.
    public static void trackDefinition$default(
        TracksDefinition tracksDefinition,
        Context context,
        int i) {
        if ((i & 2) != 0) {
            context = null;
        }
        // The extra-data map is always null here, so the Melidata path receives an empty map.
        // Example: i = 2 drops the context, and i = 0 keeps the caller's.
        INSTANCE.trackDefinition(tracksDefinition, context, null);
    }

    public static final void trackMelidataEvent(
        MelidataEvent melidataEvent,
        Location location,
        Map<String, Object> data,
        Function1<? super String, ? extends TrackBuilder> pathToTrack) {
        try {
            // The factory gets the event's path and must return a TrackBuilder. If it throws or
            // returns null, the exception lands in the catch below.
            TrackBuilder trackBuilder = (TrackBuilder) pathToTrack.invoke(melidataEvent.getPath());

            List<MelidataEventData> data2 = melidataEvent.getEventData();
            if (data2 != null) {
                for (MelidataEventData melidataEventData : data2) {
                    trackBuilder.withData(melidataEventData.getName(), melidataEventData.getValue());
                }
            }
            if (location != null) {
                // Coordinates are sent as decimal strings under fixed keys, after the event's own
                // data.
                trackBuilder.withData("latitude", String.valueOf(location.getLatitude()));
                trackBuilder.withData("longitude", String.valueOf(location.getLongitude()));
            }
            if (data != null) {
                Iterator<Map.Entry<String, Object>> iterator = data.entrySet().iterator();
                if (iterator != null) {
                    while (iterator.hasNext()) {
                        Map.Entry<String, Object> next = iterator.next();
                        // Entries with null values are skipped here, whereas event data is passed
                        // through as given.
                        if (next.getValue() != null) {
                            trackBuilder.withData(next.getKey(), next.getValue());
                        }
                    }
                }
            }
            trackBuilder.send();
        } catch (Exception e) {
            // Any failure, including one from send, is reported rather than rethrown, so tracking
            // never breaks the caller. The message carries the event's toString.
            CrashTracker.notifyException(
                new TrackableException("Melidata track event fail: " + melidataEvent, e));
        }
    }

    @Override
    public final CoroutineContext getCoroutineContext() {
        // IO dispatcher plus the shared job: blocking tracking work stays off the main thread.
        return Dispatchers.getIO().plus(scope);
    }

    public final void trackDefinition(TracksDefinition tracksDefinition, Context context, Map<String, ?> map) {
        Melidata melidata = tracksDefinition.getMelidata();
        // The Melidata and Adjust parts are independent, so a definition may trigger both, either
        // or neither.
        if (melidata != null) {
            // The coroutine is started asynchronously, so this method returns before the Melidata
            // tracking runs. A null map is replaced with an empty one.
            LandingUtils.startCoroutineAsync(
                INSTANCE,
                null,
                null,
                (receiver, continuation) -> RunMelidataTrackingKt.runMelidataTracking(context, melidata, map != null ? (Map<String, Object>) map : java.util.Collections.emptyMap(), (Continuation) continuation),
                3);
        }
        Adjust adjust2 = tracksDefinition.getAdjust();
        // Skipped entirely when the SDK reports it is disabled. Otherwise the event is sent
        // synchronously on the calling thread.
        if (adjust2 != null && com.adjust.sdk.Adjust.isEnabled()) {
            AdjustEvent adjustEvent2 = new AdjustEvent(adjust2.getEventToken());
            String callbackId = adjust2.getCallbackId();
            // Optional fields are set only when present, leaving the SDK's defaults otherwise.
            if (callbackId != null) {
                adjustEvent2.setCallbackId(callbackId);
            }
            String orderId = adjust2.getOrderId();
            if (orderId != null) {
                adjustEvent2.setOrderId(orderId);
            }
            AdjustRevenue revenue = adjust2.getRevenue();
            if (revenue != null) {
                adjustEvent2.setRevenue(revenue.getValue(), revenue.getCurrency());
            }
            Map<String, String> callbackParameters = adjust2.getCallbackParameters();
            if (callbackParameters != null) {
                Iterator<Map.Entry<String, String>> iterator = callbackParameters.entrySet().iterator();
                if (iterator != null) {
                    while (iterator.hasNext()) {
                        Map.Entry<String, String> next = iterator.next();
                        // Callback and partner parameters are copied in the map's iteration order.
                        adjustEvent2.addCallbackParameter(next.getKey(), next.getValue());
                    }
                }
            }
            Map<String, String> partnerParameters = adjust2.getPartnerParameters();
            if (partnerParameters != null) {
                Iterator<Map.Entry<String, String>> iterator2 = partnerParameters.entrySet().iterator();
                if (iterator2 != null) {
                    while (iterator2.hasNext()) {
                        Map.Entry<String, String> next2 = iterator2.next();
                        adjustEvent2.addPartnerParameter(next2.getKey(), next2.getValue());
                    }
                }
            }
            com.adjust.sdk.Adjust.trackEvent(adjustEvent2);
        }
    }
}
