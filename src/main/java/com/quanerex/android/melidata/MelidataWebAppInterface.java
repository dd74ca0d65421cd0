/*
 * Bridges JavaScript running in a WebView to the tracker. sendTrackFromWebView parses the JSON
 * text into a Map, and buildTrack maps its keys onto a TrackBuilder from Melidata2 before the
 * track is sent. Any failure along the way, from bad JSON to a send error, is swallowed, so the
 * page never sees an exception.
 */
package com.quanerex.android.melidata;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.google.gson.Gson;

import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class MelidataWebAppInterface {
    public static Gson gson = new Gson();

    @JavascriptInterface
    public void sendTrackFromWebView(String json) {
        try {
            TrackBuilder trackBuilder = buildTrack(new Gson().fromJson(json, Map.class));
            trackBuilder.getTrack();
            trackBuilder.send();
        } catch (Throwable ignored) {
        }
    }

    public MelidataWebAppInterface(Context context) {
    }

    public final TrackBuilder buildTrack(Map map) {
        TrackBuilder trackBuilder;
        // "path" and "type" are required: if either is absent, map.get gives null, toString
        // throws, and no track is built.
        String path = map.get("path").toString();
        // Matching ignores case against the text of TrackType.VIEW, so "View" starts a view; every
        // other type, known or not, becomes an event.
        if (map.get("type").toString().toLowerCase(Locale.ROOT).equals(TrackType.VIEW.toString())) {
            trackBuilder = Melidata2.trackView(path);
        } else {
            trackBuilder = Melidata2.trackEvent(path);
        }
        if (map.get("event_data") != null) {
            trackBuilder.withData(gson.fromJson(map.get("event_data").toString(), Map.class));
        }
        if (map.get("experiments") != null) {
            Map experiments = (Map) map.get("experiments");
            for (String key : (Set<String>) experiments.keySet()) {
                try {
                    // A bad entry, such as one with a null value, is skipped on its own so the
                    // other experiments are still added.
                    trackBuilder.addExperiment(key, experiments.get(key).toString());
                } catch (Exception ignored) {
                }
            }
        }
        if (map.get("platform") != null) {
            Map platform = (Map) map.get("platform");
            if (platform.get("fragment") != null) {
                trackBuilder.withPlatformData("fragment", platform.get("fragment"));
            }
        }
        if (map.get("stream_name") != null) {
            trackBuilder.forStream(map.get("stream_name").toString());
        }
        return trackBuilder;
    }
}
