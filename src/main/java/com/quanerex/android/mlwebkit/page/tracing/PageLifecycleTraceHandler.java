package com.quanerex.android.mlwebkit.page.tracing;

import androidx.dynamicanimation.animation.j;

import com.facebook.appevents.codeless.l;
import com.quanerex.android.login.AppUtils2;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.mlwebkit.page.tracing.tracer.Tracer;
import com.quanerex.android.mlwebkit.page.tracing.tracer.TraceWriter;

import java.util.LinkedHashMap;

import kotlinx.coroutines.CoroutineScope;
import unnamed.CameraOptionsHelper;

/**
 * Walks the fixed stage chain: initialization, UI creation, UI configuration, then webview load.
 * Events and attributes are written under "WebkitLifecycleLoad". With a null tracer every method
 * does nothing.
 */
public final class PageLifecycleTraceHandler {
    public final LinkedHashMap<String, Object> pendingAttributes;
    public final Tracer tracer;
    public j currentTrace;
    public boolean finished;
    public CoroutineScope timeoutJob;

    public PageLifecycleTraceHandler(Tracer tracer) {
        this.tracer = tracer;
        this.pendingAttributes = new LinkedHashMap();
        this.currentTrace = PageInitializationTrace.INSTANCE;
    }

    /**
     * The current stage is traced before the order check, so even a rejected call records it. An
     * out-of-order stage marks the handler finished, which silences all later starts and endTrace.
     */
    public final void startTrace(j nextTrace) {
        Tracer tracer = this.tracer;
        if (tracer != null) {
            if (this.finished) {
                return;
            }
            AppUtils2.traceSimple(tracer, this.currentTrace.a, null, 2, null);

            if (!LandingUtils.equalsNullSafe(this.currentTrace.b(), nextTrace)) {
                reportInvalidTraceOrder(tracer, this.currentTrace.b(), nextTrace);
                return;
            }

            this.currentTrace = nextTrace;
            AppUtils2.trace$default(tracer, nextTrace.a, null, "WebkitLifecycleLoad", 2, null);
        }
    }

    /**
     * Only the first call has any effect. It is also skipped after an invalid order was reported,
     * so in that case no final stage or attributes are written.
     */
    public final void endTrace(String webkitLandingWebviewLoadStatus, String str) {
        Tracer tracer = this.tracer;
        if (tracer != null) {
            if (this.finished) {
                return;
            }
            this.finished = true;
            ((TraceWriter) tracer).writeEvent("WebkitLifecycleLoad", webkitLandingWebviewLoadStatus, str);
            AppUtils2.traceSimple(tracer, this.currentTrace.a, null, 2, null);
            finishTrace(tracer);
        }
    }

    /**
     * Sets finished permanently, so no further stage, end event or attributes follow. A missing
     * expected stage is written as "none".
     */
    public final void reportInvalidTraceOrder(Tracer tracer, j expectedTrace, j attemptedTrace) {
        String str;
        this.finished = true;
        String concat = attemptedTrace.a;
        String join;
        if (expectedTrace != null && (join = expectedTrace.a) != null) {
            str = join;
        } else {
            str = "none";
        }
        ((TraceWriter) tracer).writeEvent("WebkitLifecycleLoad", "invalid_trace_order",
                CameraOptionsHelper.concat("Attempted to start ", concat, " but expected trace was ", str));
    }

    public final void finishTrace(Tracer tracer) {
        CoroutineScope coroutineScope = this.timeoutJob;
        if (coroutineScope != null) {
            l.g(coroutineScope);
        }
        // An empty attribute map is written as null rather than as an empty map.
        if (!this.pendingAttributes.isEmpty()) {
            LinkedHashMap attributes = this.pendingAttributes;
            ((TraceWriter) tracer).writeAttributes("WebkitLifecycleLoad", attributes);
        } else {
            ((TraceWriter) tracer).writeAttributes("WebkitLifecycleLoad", null);
        }
    }
}
