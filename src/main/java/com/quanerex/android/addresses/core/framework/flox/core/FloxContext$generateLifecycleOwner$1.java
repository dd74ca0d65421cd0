package com.quanerex.android.addresses.core.framework.flox.core;

import androidx.lifecycle.Lifecycle$Event;
import androidx.lifecycle.h0;
import androidx.lifecycle.u;

import com.facebook.appevents.codeless.l;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.on.demand.resources.core.support.JobFactory;

import kotlinx.coroutines.internal.k;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.MainCoroutineDispatcher;

/**
 * Gives the owner a coroutine scope that lasts from create to destroy and is published to it on
 * start.
 */
public final class FloxContext$generateLifecycleOwner$1 implements u {
    public kotlinx.coroutines.CoroutineScope scope;
    public final FloxContext owner;

    public FloxContext$generateLifecycleOwner$1(final FloxContext floxContext) {
        this.owner = floxContext;
    }

    // Creates a scope on a new job with the main dispatcher.
    @h0(Lifecycle$Event.ON_CREATE)
    public final void onCreate() {
        kotlinx.coroutines.CompletableJob job = JobFactory.createJob();
        MainCoroutineDispatcher mainDispatcher = k.a;
        // Each ON_CREATE builds a fresh job. A scope ended on destroy is therefore never reused.
        this.scope = (kotlinx.coroutines.CoroutineScope) l.a(((Job) job).plus(mainDispatcher));
    }

    @h0(Lifecycle$Event.ON_DESTROY)
    public final void onDestroy() {
        kotlinx.coroutines.CoroutineScope v = this.scope;
        // The owner's scope is cleared only while it is still this one, so a scope set by someone
        // else is left in place.
        if (LandingUtils.equalsNullSafe(this.owner.scope, v)) {
            this.owner.scope = null;
        }
        kotlinx.coroutines.CoroutineScope v2 = this.scope;
        if (v2 != null) {
            l.g(v2);
        }
        // Dropping the reference makes a repeated ON_DESTROY skip the scope step.
        this.scope = null;
    }

    @h0(Lifecycle$Event.ON_START)
    public final void onStart() {
        // The scope stays published through ON_STOP and is only withdrawn on ON_DESTROY.
        this.owner.scope = this.scope;
    }
}
