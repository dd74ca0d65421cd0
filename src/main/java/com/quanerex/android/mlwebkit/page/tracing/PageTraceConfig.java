/*
 * Builds the page's trace helpers lazily from a feature-flag checker: a lifecycle handler, a
 * bridge-JS connection holder, a startup-actions holder and a trace interceptor. Each getter
 * returns its lazy delegate's value, cast to the expected type. Each provider receives this config
 * when it is created.
 */
package com.quanerex.android.mlwebkit.page.tracing;

import com.quanerex.android.mlwebkit.page.interceptors.TraceInterceptor;
import com.quanerex.android.mlwebkit.page.tracing.tracer.TraceWriter;
import com.quanerex.android.mlwebkit.page.util.PageFeatureFlagChecker;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class PageTraceConfig {
    public final Lazy bridgeJsConnectionTraceHandler$delegate;
    public final Lazy pageTraceHandler$delegate;
    public final Lazy startupActionsTraceHandler$delegate;
    public final Lazy traceInterceptor$delegate;
    /**
     * Neither enabled nor tracer is read in this class. Both are mutable and reachable by the
     * providers through the config they receive.
     */
    public boolean enabled;
    public final PageFeatureFlagChecker featureFlagChecker;
    public TraceWriter tracer;

    public PageTraceConfig(PageFeatureFlagChecker pageFeatureFlagChecker) {
        this.featureFlagChecker = pageFeatureFlagChecker;
        // LazyKt.lazy runs each provider only on the first getter call and returns the same cached
        // value afterwards. Its default mode synchronizes that first computation across threads.
        this.bridgeJsConnectionTraceHandler$delegate = LazyKt.lazy(new BridgeJsConnectionTraceHandlerProvider(this));
        this.pageTraceHandler$delegate = LazyKt.lazy(new PageTraceHandlerProvider(this));
        this.startupActionsTraceHandler$delegate = LazyKt.lazy(new StartupActionsTraceHandlerProvider(this));
        this.traceInterceptor$delegate = LazyKt.lazy(new TraceInterceptorProvider(this));
    }

    public final PageLifecycleTraceHandler getPageTraceHandler() {
        return (PageLifecycleTraceHandler) this.pageTraceHandler$delegate.getValue();
    }

    public final TracerHolder getBridgeJSConnectionTraceHandler() {
        return (TracerHolder) this.bridgeJsConnectionTraceHandler$delegate.getValue();
    }

    public final StartupActionsTracerHolder getStartupActionsTraceHandler() {
        return (StartupActionsTracerHolder) this.startupActionsTraceHandler$delegate.getValue();
    }

    public final TraceInterceptor getTraceInterceptor() {
        return (TraceInterceptor) this.traceInterceptor$delegate.getValue();
    }
}
