/*
 * Owns one Job and a scope built on the main dispatcher, and runs task lists to completion through
 * CoroutineBlock.runBlocking.
 */
package com.quanerex.android.mlwebkit.util;

import com.facebook.appevents.codeless.l;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.List;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CompletableJob;

public final class CoroutineHelper {
    public final Job job;
    public final CoroutineScope scope;

    public CoroutineHelper() {
        CompletableJob a = kotlinx.coroutines.JobKt.Job(null);
        this.job = (Job) a;
        this.scope = (CoroutineScope) l.a(Dispatchers.getMain().plus(a));
    }

    public final List processBlocking(List list) {
        // The list is cast to List<Task2> without checking its elements, so an element of another
        // type is not rejected here.
        return (List) CoroutineBlock.INSTANCE.runBlocking((List<Task2>) list);
    }
}
