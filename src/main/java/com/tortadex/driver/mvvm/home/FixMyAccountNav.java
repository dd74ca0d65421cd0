/*
 * Rewrites "my-account" deep links so they carry the current vehicle and carrier ids, and stores
 * those ids again when a link that carries them is navigated. fixMyAccountUri reads the pair from
 * the Monolito singleton and appends it. readParamsOnNavigation hands it back to Monolito. Both
 * methods use the same vehicle_id and carrier_id query keys, so one method's output is the other's
 * input.
 */
package com.tortadex.driver.mvvm.home;

import android.app.Application;
import android.net.Uri;

import com.tortadex.driver.di.Monolito;
import com.quanerex.android.commons.crashtracking.TrackableException;
import com.quanerex.android.commons.crashtracking.CrashTracker;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Pair;
import kotlin.text.StringsKt;

public final class FixMyAccountNav {
    private static final String CARRIER_PARAM = "carrier_id";
    private static final String VEHICLE_PARAM = "vehicle_id";
    public static final FixMyAccountNav INSTANCE = new FixMyAccountNav();

    private FixMyAccountNav() {
    }

    /**
     * Copies each distinct query parameter name with its first value into a new map. A null URI
     * gives an empty map. Any exception while reading is sent to the crash tracker and not
     * rethrown, so the map keeps only the entries copied before the failure.
     */
    private final HashMap<String, String> getUriData(Uri uri) {
        Iterable<String> queryParameterNames;
        Map data = new LinkedHashMap();
        if (uri != null) {
            try {
                if ((queryParameterNames = uri.getQueryParameterNames()) != null) {
                    for (String queryParameter : queryParameterNames) {
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(queryParameter, "it");
                        kotlin.jvm.internal.Intrinsics.checkNotNull(uri.getQueryParameter(queryParameter));
                        data.put(queryParameter, uri.getQueryParameter(queryParameter));
                    }
                }
            } catch (Exception ex) {
                CrashTracker.notifyWithMetadata("open_flow_with_deeplink", "", new TrackableException("Error getting hide_nav_bar param", ex));
            }
        }
        return new HashMap<>(data);
    }

    public final Uri fixMyAccountUri(Uri uri, Application application) {
        String query;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(uri, "uri");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(application, "application");
        String str = "";
        if ((query = uri.getQuery()) != null) {
            str = query;
        }
        // The link is rebuilt only when the host is "my-account" and the raw query does not
        // already begin with vehicle_id or carrier_id. For example, "?hide_nav_bar=true" is
        // rewritten, while "?vehicle_id=7&a=1" is returned as it is.
        if (kotlin.jvm.internal.Intrinsics.areEqual(uri.getHost(), "my-account") && !StringsKt.startsWith(str, "vehicle_id", false) && !StringsKt.startsWith(str, "carrier_id", false)) {
            Monolito monolito = Monolito.INSTANCE;
            Pair<String, String> currentVehicleAndCarrier = monolito.getCurrentVehicleAndCarrier(application);
            Uri.Builder builder = new Uri.Builder();
            HashMap<String, String> uriData = getUriData(uri);
            // A missing hide_nav_bar parameter falls back to Boolean.FALSE, so the appended value
            // is the text "false".
            Object bool = uriData != null ? uriData.get("hide_nav_bar") : null;
            if (bool == null) {
                bool = Boolean.FALSE;
            }
            uri = builder.scheme(uri.getScheme()).authority(uri.getHost()).path(uri.getPath()).encodedQuery(uri.getEncodedQuery()).appendQueryParameter(VEHICLE_PARAM, currentVehicleAndCarrier.getFirst()).appendQueryParameter(CARRIER_PARAM, currentVehicleAndCarrier.getSecond()).appendQueryParameter("hide_nav_bar", bool.toString()).build();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(uri, "{\n            val curren\u2026       .build()\n        }");
        }
        return uri;
    }

    public final void readParamsOnNavigation(Uri uri, Application application) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(uri, "uri");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(application, "application");
        // Saves only when both ids are present. A link with just one of them leaves the stored
        // values untouched.
        if (uri.getQueryParameter(VEHICLE_PARAM) != null && uri.getQueryParameter(CARRIER_PARAM) != null) {
            Monolito monolito = Monolito.INSTANCE;
            String queryParameter = uri.getQueryParameter(VEHICLE_PARAM);
            kotlin.jvm.internal.Intrinsics.checkNotNull(queryParameter);
            String queryParameter2 = uri.getQueryParameter(CARRIER_PARAM);
            kotlin.jvm.internal.Intrinsics.checkNotNull(queryParameter2);
            monolito.saveCurrentVehicleAndCarrier(queryParameter, queryParameter2, application);
        }
    }
}
