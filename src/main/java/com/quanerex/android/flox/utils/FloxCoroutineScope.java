/*
 * Gives coroutines a scope whose context joins the given dispatcher, one Job owned by this
 * instance and a SessionExceptionHandler built with 1.
 */
package com.quanerex.android.flox.utils;

import kotlin.coroutines.CoroutineContext;

import com.quanerex.android.app_monitoring.setup.features.session.SessionExceptionHandler;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Job;

public final class FloxCoroutineScope implements CoroutineScope {

    public final CoroutineDispatcher dispatcher;
    public final Job job;
    public final SessionExceptionHandler sessionTracker;

    public FloxCoroutineScope(CoroutineDispatcher dispatcher) {
        LandingUtils.checkParameterNotNull(dispatcher, "dispatcher");
        this.dispatcher = dispatcher;
        // A Job with no parent, so no outer job can cancel this scope.
        this.job = kotlinx.coroutines.JobKt.Job(null);
        this.sessionTracker = new SessionExceptionHandler(1);
    }

    @Override // kotlinx.coroutines.CoroutineScope
    public final CoroutineContext getCoroutineContext() {
        // Builds a new context on each call, but the job and handler stay the same objects, so all
        // launches share them.
        return this.dispatcher.plus(this.job).plus(this.sessionTracker);
    }
}
