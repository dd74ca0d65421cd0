/*
 * Turns a notification event and its JSON track payload into an analytics TrackBuilder. The
 * payload's "melidata" object is flattened into a map, and the event type is translated to a label
 * stored as "event_type". The "type" entry chooses the track path, and every other entry becomes
 * track data. JSON errors reach the caller as JSONException.
 */
package com.tortadex.driver.notifications;

import android.text.TextUtils;

import com.quanerex.android.melidata.TrackBuilder;
import com.quanerex.android.melidata.Melidata2;
import com.quanerex.android.notifications.event.NotificationEvent;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import kotlin.text.StringsKt;
import org.json.JSONException;
import org.json.JSONObject;

public final class MeliDriverNotificationTrackBuilder {
    public static final MeliDriverNotificationTrackBuilder INSTANCE = new MeliDriverNotificationTrackBuilder();
    /**
     * Seven event types have labels. Any other type is labelled "unknown" by translateEventType.
     */
    private static final Map<NotificationEvent.NotificationEventType, String> eventTypesMapped = MapsKt.mapOf(new Pair(NotificationEvent.NotificationEventType.ARRIVE, "arrived"), new Pair(NotificationEvent.NotificationEventType.SHOWN, "shown"), new Pair(NotificationEvent.NotificationEventType.OPEN, "open"), new Pair(NotificationEvent.NotificationEventType.DISMISS, "dismiss"), new Pair(NotificationEvent.NotificationEventType.DISCARD, "discarded"), new Pair(NotificationEvent.NotificationEventType.AUTO_DISMISS, "auto_dismiss"), new Pair(NotificationEvent.NotificationEventType.OPEN_ACTION, "action_open"));

    private MeliDriverNotificationTrackBuilder() {
    }

    /**
     * event_type is added after parsing, so it overwrites any "event_type" key that came from the
     * payload.
     */
    private final Map<String, Object> createMelidataData(String eventType, String data) throws JSONException {
        Map<String, Object> map = parseJsonString(data);
        map.put("event_type", eventType);
        return map;
    }

    /**
     * Null or empty data gives an empty map. Otherwise the text must be a JSON object with a
     * "melidata" object inside, because getJSONObject throws JSONException when that key is
     * missing or is not an object.
     */
    private final Map<String, Object> parseJsonString(String data) throws JSONException {
        Map<String, Object> parsedMap = new LinkedHashMap<>();
        if (!TextUtils.isEmpty(data)) {
            JSONObject jsonObject = new JSONObject(data).getJSONObject("melidata");
            if (jsonObject != null) {
                Iterator<String> keys = jsonObject.keys();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(keys, "jsonObject.keys()");
                while (keys.hasNext()) {
                    String key = keys.next();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(key, "key");
                    parsedMap.put(key, jsonObject.get(key));
                }
            }
        }
        return parsedMap;
    }

    private final String translateEventType(NotificationEvent.NotificationEventType type) {
        String str = eventTypesMapped.get(type);
        if (str != null) {
            return str;
        }
        return "unknown";
    }

    public final TrackBuilder buildTrackMelidataEvent(NotificationEvent.NotificationEventType eventType, String notificationTrack) throws JSONException {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(eventType, "eventType");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(notificationTrack, "notificationTrack");
        Map it = createMelidataData(translateEventType(eventType), notificationTrack);
        // The path comes from the "type" entry. Type "news" gives "/notification/news", and a
        // payload without "type" gives "/notification/null" through string concatenation.
        TrackBuilder trackEvent = Melidata2.trackEvent("/notification/" + it.get("type"));
        Map linkedHashMap = new LinkedHashMap();
        for (Map.Entry entry : (Set<Map.Entry>) it.entrySet()) {
            // The match ignores case, so "Type" or "TYPE" keys are also left out of the track
            // data. event_type is kept.
            if (!StringsKt.equals((String) entry.getKey(), "type", true)) {
                linkedHashMap.put(entry.getKey(), entry.getValue());
            }
        }
        return trackEvent.withData(linkedHashMap);
    }
}
