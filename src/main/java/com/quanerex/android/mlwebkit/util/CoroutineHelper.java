package com.quanerex.android.mlwebkit.util;

import com.facebook.appevents.codeless.l;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.on.demand.resources.core.support.DispatcherProvider;

import java.util.List;

import kotlinx.coroutines.i1;
import kotlinx.coroutines.internal.c;
import kotlinx.coroutines.internal.k;
import kotlinx.coroutines.m0;
import kotlinx.coroutines.u;

public final class CoroutineHelper {
    public final i1 job;
    public final c scope;

    public CoroutineHelper() {
        u a = DispatcherProvider.createJob();
        this.job = (i1) a;
        m0 dispatchers = m0.a;
        // The same job instance is kept in job and passed into scope.
        this.scope = (c) l.a(k.a.plus(a));
    }

    public final List processBlocking(List list) {
        // A non-list result fails this cast with ClassCastException.
        return (List) LandingUtils.runBlockingDefault(new CoroutineBlock$runBlocking$1(list, null));
    }
}
