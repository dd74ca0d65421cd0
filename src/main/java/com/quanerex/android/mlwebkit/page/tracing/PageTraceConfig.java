package com.quanerex.android.mlwebkit.page.tracing;

import com.quanerex.android.mlwebkit.page.tracing.tracer.TraceWriter;
import com.quanerex.android.mlwebkit.page.util.PageFeatureFlagChecker;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * The four trace handlers are built lazily on first access, not in the constructor. Each factory
 * is given this instance, so it sees enabled and tracer as they are at that moment.
 */
public final class PageTraceConfig {
    public final Lazy bridgeJsConnectionTraceHandler$delegate;
    public final Lazy pageTraceHandler$delegate;
    public final Lazy startupActionsTraceHandler$delegate;
    public final Lazy traceInterceptor$delegate;
    public boolean enabled;
    public final PageFeatureFlagChecker featureFlagChecker;
    public TraceWriter tracer;

    public PageTraceConfig(PageFeatureFlagChecker pageFeatureFlagChecker) {
        this.featureFlagChecker = pageFeatureFlagChecker;
        this.bridgeJsConnectionTraceHandler$delegate = LazyKt.lazy(new PageTraceConfig$bridgeJSConnectionTraceHandler$2(this));
        this.pageTraceHandler$delegate = LazyKt.lazy(new PageTraceConfig$pageTraceHandler$2(this));
        this.startupActionsTraceHandler$delegate = LazyKt.lazy(new PageTraceConfig$startupActionsTraceHandler$2(this));
        this.traceInterceptor$delegate = LazyKt.lazy(new PageTraceConfig$traceInterceptor$2(this));
    }

    public final PageLifecycleTraceHandler getPageTraceHandler() {
        return (PageLifecycleTraceHandler) this.pageTraceHandler$delegate.getValue();
    }
}
