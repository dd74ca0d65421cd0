/*
 * Holds process-wide traceability settings as static fields: a singleton instance, a shared
 * mutable pendingRequests list that starts empty, and excludedUrls, produced by a.v from eleven
 * string entries (ten absolute https addresses and one bare path segment). The class declares no
 * methods.
 */
package com.quanerex.android.errorhandler.v2.tracks.traceability;

import com.facebook.appevents.integrity.a;

import java.util.ArrayList;
import java.util.List;

public final class TraceabilityConfig {

    public static final TraceabilityConfig instance = new TraceabilityConfig();

    public static final ArrayList pendingRequests = new ArrayList();

    public static final List excludedUrls = a.v(new String[]{"https://api.shop.example/analytics/catalog/validate", "https://api.shop.example/v1/behavioral/opmode/predictions", "https://api.shop.example/inspector/track", "https://api.shop.example/tracks", "https://api.shop.example/merch/middle-end", "https://mobile.pay.example/ignite", "https://mobile.pay.example/platforms/android/versions", "https://mobile.pay.example/beta/users/configurations/locale", "https://frontend.shop.example/loyal_middleend/apps/setup", "https://static.shop.example", "/devices/"});
}
