package com.quanerex.android.mlwebkit.webkitcomponent.utils;

import com.facebook.appevents.codeless.l;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import kotlinx.coroutines.a0;
import kotlinx.coroutines.internal.k;
import kotlinx.coroutines.m0;
import kotlinx.coroutines.r1;
import kotlinx.coroutines.y1;

/**
 * Launches submitted tasks as coroutines under one job and one dispatcher, both created once per
 * instance.
 */
public final class TaskScope {

    public final a0 dispatcher;
    public final y1 job;

    public TaskScope() {
        m0 dispatchers = m0.a;
        r1 mainDispatcher = k.a;
        this.dispatcher = mainDispatcher;
        this.job = (y1) com.google.mlkit.vision.common.internal.c.a();
    }

    public final synchronized void submit(Task2 task) {
        y1 job = this.job;
        a0 dispatcher = this.dispatcher;

        LandingUtils.launch(l.a(job.plus(dispatcher)), null, null, new JobMultipleScope$launch$1(this, task, null), 3);
    }
}
