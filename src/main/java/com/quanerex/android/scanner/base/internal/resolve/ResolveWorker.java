/*
 * Resolver that holds the ResolveApi and an expiring cache and acts as a coroutine scope on the
 * main dispatcher. cancel stops whatever Job is stored in job, and setListener records the
 * ResolveResult listener.
 */
package com.quanerex.android.scanner.base.internal.resolve;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.scanner.base.internal.Expiratable;
import com.quanerex.android.scanner.base.internal.resolve.api.ResolveApi;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;


public final class ResolveWorker implements Resolver, CoroutineScope {

    public final ResolveApi resolveApi;

    public final Expiratable cache;

    /**
     * Null until some other code assigns it, and cancel does nothing while it is null.
     */
    public Job job;

    public ResolveResult listener;

    public ResolveWorker(final ResolveApi resolveApi,
                         final Expiratable cache) {
        LandingUtils.checkParameterNotNull(resolveApi, "resolveApi");
        this.resolveApi = resolveApi;
        this.cache = cache;
    }

    @Override
    public final void cancel() {
        Job job = this.job;
        if (job != null) {
            // Passing null cancels without a specific cause. The field still points at the
            // cancelled job afterwards.
            job.cancel((java.util.concurrent.CancellationException) null);
        }
    }

    @Override
    public final CoroutineContext getCoroutineContext() {
        // Coroutines launched from this scope run on the main-thread dispatcher.
        return Dispatchers.getMain();
    }

    @Override
    public final void setListener(final ResolveResult resolveResult) {
        listener = resolveResult;
    }
}
