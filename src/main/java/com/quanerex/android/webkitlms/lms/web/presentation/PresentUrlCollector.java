/*
 * Takes each Result emitted by a URL flow and passes it, with the source URL and name fixed at
 * construction, to a block run on the main dispatcher. The suspension marker is returned whenever
 * that block suspends.
 */
package com.quanerex.android.webkitlms.lms.web.presentation;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.internal.MainDispatcherLoader;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class PresentUrlCollector implements FlowCollector {
    public final WebKitLmsPresenter presenter;
    public final String sourceName;
    public final String sourceUrl;

    public PresentUrlCollector(WebKitLmsPresenter webKitLmsPresenter, String sourceUrl, String sourceName) {
        this.presenter = webKitLmsPresenter;
        this.sourceUrl = sourceUrl;
        this.sourceName = sourceName;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public Object emit(Object obj, Continuation continuation) {
        Result result = (Result) obj;
        Object value = result.unbox_impl();
        // A failed Result gives a null url. The raw boxed value, failure included, is still passed
        // as its own argument so the block can inspect it.
        String url = (String) (Result.isFailure_impl(value) ? null : value);
        Dispatchers dispatchers = Dispatchers.INSTANCE;
        Object outcome = LandingUtils.runWithContext(MainDispatcherLoader.dispatcher,
                new WebKitLmsPresenter$presentUrl$1$1$1(url, this.presenter, result.unbox_impl(), this.sourceUrl, this.sourceName, null), continuation);
        // Returning COROUTINE_SUSPENDED makes the caller resume later through the continuation
        // instead of treating the emission as finished.
        if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return outcome;
        }
        return Unit.INSTANCE;
    }
}
