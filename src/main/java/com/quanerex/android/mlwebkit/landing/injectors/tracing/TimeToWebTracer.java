/*
 * Times how long a web page takes to load under the TIME_TO_WEB metric. onPageStarted remembers
 * the url and, when recording is enabled, starts a new trace. For a url seen before,
 * onPageFinished or onPageError writes attributes onto the trace and then stops it. The
 * constructor subscribes a copier bound to this tracer to web_app_info_event, and reset drops
 * traces and seen urls.
 */
package com.quanerex.android.mlwebkit.landing.injectors.tracing;

import com.quanerex.android.metrics.MetricTrace;
import com.quanerex.android.metrics.MetricsFactory;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.mlwebkit.utils.events.EventDispatcher;

import java.util.HashMap;
import java.util.HashSet;

import kotlin.Pair;

public final class TimeToWebTracer implements TimeToWebListener {
    public final HashSet<String> pendingUrls = new HashSet<>();
    public MetricsRecorder recorder = new MetricsRecorder();
    public HashMap<String, String> attributes = new HashMap<>();

    public TimeToWebTracer() {
        EventDispatcher.subscribe("web_app_info_event", new BundleAttributesCopier(this));
    }

    @Override
    public final void onPageStarted(String url) {
        if (url != null) {
            pendingUrls.add(url);
            WebviewMetrics metrics = WebviewMetrics.TIME_TO_WEB;
            LandingUtils.checkParameterNotNull(metrics, "param");
            if (recorder.enabled) {
                // Each start replaces any earlier trace under the same key, so only the latest
                // TIME_TO_WEB trace can still be stopped. When the recorder is disabled the url is
                // still remembered, but no trace exists, and later stops do nothing.
                recorder.timers.put(metrics.name(), MetricsFactory.createTrace(metrics.getValue()));

                MetricTrace trace = recorder.timers.get(metrics.name());
                if (trace != null) {
                    trace.start();
                }
            }
        }
    }

    @Override
    public final void onPageFinished(String url) {
        if (url != null && pendingUrls.contains(url)) {
            // With no attributes collected, a placeholder pair is written so the trace still
            // carries an attribute. Reset does not clear this map, so the placeholder stays for
            // later pages.
            if (attributes.isEmpty()) {
                attributes.put("not_attributed_set", "not_attributed_set");
            }
            recorder.recordAttributes(WebviewMetrics.TIME_TO_WEB, attributes);
            recorder.stopTimer(WebviewMetrics.TIME_TO_WEB);
        }
    }

    @Override
    public final void onPageError(String url) {
        if (url != null && pendingUrls.contains(url)) {
            // The collected attributes map is not used on this path.
            recorder.recordAttributes(WebviewMetrics.TIME_TO_WEB, com.facebook.appevents.integrity.a.z(new Pair<>("error_time_to_web", "")));
            recorder.stopTimer(WebviewMetrics.TIME_TO_WEB);
        }
    }

    @Override
    public final void reset() {
        // Urls are removed only here, so a finished url can finish or fail again until reset.
        recorder.timers.clear();
        pendingUrls.clear();
    }
}
