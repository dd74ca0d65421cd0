/*
 * Holds one string-keyed map chosen by the constructor's variant; the execution-result handler
 * reaches it through the channel's callbackRegistry and removes entries by callback id.
 */
package com.quanerex.android.mlwebkit.core.js.callback;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class LearningHubUrls {
    public final Map urlsByCountry;

    // Variant 1 holds the fixed per-site urls; any other variant starts with an empty mutable map.
    public LearningHubUrls(int variant) {
        if (variant != 1) {
            urlsByCountry = new LinkedHashMap<>();
            return;
        }
        // Seven site codes map to URLs, with MUS sharing MLM's URL, and insertion order is kept.
        urlsByCountry = MapsKt.mapOf(new Pair<>("MLA", "https://learninghub.shop-ar.example"),
                new Pair<>("MLM", "https://learninghub.shop-mx.example"),
                new Pair<>("MLB", "https://learninghub.shop-br.example"),
                new Pair<>("MLC", "https://learninghub.shop-cl.example"),
                new Pair<>("MCO", "https://learninghub.shop-co.example"),
                new Pair<>("MLU", "https://learninghub.shop-uy.example"),
                new Pair<>("MUS", "https://learninghub.shop-mx.example"));
    }
}
