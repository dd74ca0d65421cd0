/*
 * Records page startup as a fixed chain of spans under a root span named WebkitLifecycleLoad,
 * following each PageTrace's next link from initialization to WebView load. startTrace ends the
 * current span and opens the next one only when it is the expected successor. A wrong step tags
 * the root with an invalid_trace_order message and marks the handler finished. endTrace tags the
 * root with one status pair, ends the current span and then the root. After either ending, calls
 * return at once; with a null tracer, startTrace and endTrace do nothing.
 */
package com.quanerex.android.mlwebkit.page.tracing;


import com.facebook.appevents.codeless.l;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.mlwebkit.page.tracing.tracer.Tracer;
import com.quanerex.android.mlwebkit.page.tracing.tracer.TraceWriter;

import java.util.Collections;
import java.util.LinkedHashMap;

import kotlinx.coroutines.CoroutineScope;
import unnamed.CameraOptionsHelper;

public final class PageLifecycleTraceHandler {
    public final LinkedHashMap<String, Object> pendingAttributes;
    public final Tracer tracer;
    /**
     * Starts at PageInitializationTrace and changes only when startTrace accepts the expected
     * successor.
     */
    public PageTrace currentTrace;
    public boolean finished;
    public CoroutineScope timeoutJob;

    public PageLifecycleTraceHandler(Tracer tracer) {
        this.tracer = tracer;
        this.pendingAttributes = new LinkedHashMap();
        this.currentTrace = PageInitializationTrace.INSTANCE;
    }

    public final void startTrace(PageTrace nextTrace) {
        // Every write below casts the tracer to TraceWriter, so the tracer must be one.
        Tracer tracer = this.tracer;
        if (tracer != null) {
            if (this.finished) {
                return;
            }
            ((TraceWriter) tracer).endTrace(this.currentTrace.spanName, null);

            // Example: with currentTrace at PageUICreationTrace, passing PageUIConfigurationTrace
            // matches next() and advances. Passing PageWebviewLoadTrace fails the check instead,
            // leaving currentTrace at UI creation with its span already ended.
            if (!LandingUtils.equalsNullSafe(this.currentTrace.next(), nextTrace)) {
                reportInvalidTraceOrder(tracer, this.currentTrace.next(), nextTrace);
                return;
            }

            this.currentTrace = nextTrace;
            ((TraceWriter) tracer).startTrace(nextTrace.spanName, null, "WebkitLifecycleLoad");
        }
    }

    public final void endTrace(String webkitLandingWebviewLoadStatus, String str) {
        Tracer tracer = this.tracer;
        if (tracer != null) {
            if (this.finished) {
                return;
            }
            // Set before the tags and span endings, so a repeated endTrace returns at once and
            // this path ends the root span only once.
            this.finished = true;
            ((TraceWriter) tracer).addTags("WebkitLifecycleLoad", Collections.singletonMap(webkitLandingWebviewLoadStatus, str));
            ((TraceWriter) tracer).endTrace(this.currentTrace.spanName, null);
            finishTrace(tracer);
        }
    }

    public final void reportInvalidTraceOrder(Tracer tracer, PageTrace expectedTrace, PageTrace attemptedTrace) {
        String str;
        this.finished = true;
        String concat = attemptedTrace.spanName;
        String join;
        // Once currentTrace is the WebView-load step, next() is null, so the message names "none"
        // as the expected trace.
        if (expectedTrace != null && (join = expectedTrace.spanName) != null) {
            str = join;
        } else {
            str = "none";
        }
        ((TraceWriter) tracer).addTags("WebkitLifecycleLoad", Collections.singletonMap("invalid_trace_order",
                CameraOptionsHelper.concat("Attempted to start ", concat, " but expected trace was ", str)));
    }

    public final void finishTrace(Tracer tracer) {
        CoroutineScope coroutineScope = this.timeoutJob;
        if (coroutineScope != null) {
            // timeoutJob, when set, is passed to l.g before the root span is ended.
            l.g(coroutineScope);
        }
        // pendingAttributes are attached to the root span only when non-empty. Nothing in this
        // class adds to the map, whose insertion order is kept.
        if (!this.pendingAttributes.isEmpty()) {
            LinkedHashMap attributes = this.pendingAttributes;
            ((TraceWriter) tracer).endTrace("WebkitLifecycleLoad", attributes);
        } else {
            ((TraceWriter) tracer).endTrace("WebkitLifecycleLoad", null);
        }
    }
}
