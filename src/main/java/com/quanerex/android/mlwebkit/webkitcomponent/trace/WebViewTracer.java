/*
 * Builds one TraceData across a series of web events and hands it off when a tracked view event
 * arrives. Each trace call creates the trace with defaults if needed, then merges in the URL, the
 * query set, browser info and the deeplink flags. It also reads the app name and version from
 * web_app_info payloads. On a track_melidata event of type view, it dispatches the trace in a
 * Bundle and clears the field, so the next call starts a fresh trace. The traceData field is the
 * only state shared across calls.
 */
package com.quanerex.android.mlwebkit.webkitcomponent.trace;

import android.content.pm.PackageManager;
import android.os.Bundle;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.mlwebkit.utils.events.EventDispatcher;
import com.quanerex.android.mlwebkit.webkitcomponent.model.WebArgs;
import com.quanerex.android.mlwebkit.webkitcomponent.model.WebArgsGovernance;
import com.quanerex.android.mlwebkit.webkitcomponent.model.WebArgsPerformance;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import kotlin.text.StringsKt;

public final class WebViewTracer implements TraceSink {

    /**
     * The trace currently being gathered; it is null between a dispatch and the next trace call.
     */
    public TraceData traceData;

    @Override
    public final void trace(Object obj, String eventKey, String url, Set set, PackageManager packageManager,
                      Boolean openInternalDeeplink) {
        // Defaults are written only when the trace is created, so later calls keep earlier values.
        // Both deeplink flags start as the string false, and app_name starts as not_value.
        if (traceData == null) {
            traceData = new TraceData();
            HashMap<String, String> map = traceData.attributes;
            map.put("open_internal_deeplink", String.valueOf(false));
            map.put("open_external_deeplink", String.valueOf(false));
            map.put("app_name", "not_value");
        }

        TraceData traceData2 = traceData;

        if (traceData2 != null) {
            if (url != null) {
                traceData2.attributes.put("url", url);
            }

            if (set != null) {
                // Stored as the set's toString text, replacing any earlier value.
                traceData2.attributes.put("query_params", set.toString());

            }

            if (packageManager != null) {
                traceData2.addBrowserInfo(packageManager);
            }

        }

        if (openInternalDeeplink != null) {
            boolean openInternal = openInternalDeeplink.booleanValue();
            TraceData traceData3 = traceData;

            if (traceData3 != null) {
                traceData3.attributes.put("open_internal_deeplink", String.valueOf(openInternal));
            }

        }

        // The event key is matched ignoring case. obj must be a payload that WebArgs.fromArgs
        // accepts. The app name and the version are each copied only when every nested value on
        // their path is non-null.
        if (eventKey != null && obj != null && StringsKt.equals("web_app_info", eventKey, true)) {

            WebArgs args = WebArgs.fromArgs(obj);

            if (args != null) {
                WebArgsPerformance performance = args.getPerformance();

                if (performance != null) {
                    String appName = performance.getAppName();

                    if (appName != null) {
                        TraceData traceData4 = traceData;

                        if (traceData4 != null) {
                            traceData4.attributes.put("app_name", appName);
                        }

                    }

                }

                WebArgsGovernance governance = args.getGovernance();

                if (governance != null) {
                    String governanceId = governance.getNordicVersion();

                    if (governanceId != null) {
                        TraceData traceData5 = traceData;

                        if (traceData5 != null) {
                            traceData5.version = governanceId;
                        }

                    }

                }

            }

        }

        // Once set to true, the external flag stays true until the trace is dispatched, because no
        // later path writes false.
        if (eventKey != null && StringsKt.equals("open_external_deeplink", eventKey, true)) {
            TraceData traceData6 = traceData;

            if (traceData6 != null) {
                traceData6.attributes.put("open_external_deeplink", String.valueOf(true));
            }
        }

        if (obj != null) {
            // obj must be a Map here; any other non-null object makes this cast throw
            // ClassCastException.
            Object type = ((Map) obj).get("type");

            boolean isViewType = !LandingUtils.areEqual(!(type instanceof String), type) &&
                    LandingUtils.areEqual("view", type);

            // A tracked view event sends the collected trace and starts a new one
            if (isViewType && StringsKt.equals("track_melidata", eventKey, true)) {
                Bundle bundle = new Bundle();
                bundle.putParcelable("key_track_webview", traceData);
                EventDispatcher.dispatch("melidata_gobernance_event", bundle);
                traceData = null;
            }
        }
    }

}
