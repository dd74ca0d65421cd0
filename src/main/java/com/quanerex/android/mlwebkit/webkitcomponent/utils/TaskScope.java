/*
 * Launches Task2 work as coroutines whose context joins one shared job with the main dispatcher.
 * Both are fixed in the constructor and reused by every submit.
 */
package com.quanerex.android.mlwebkit.webkitcomponent.utils;

import com.facebook.appevents.codeless.l;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;
import kotlinx.coroutines.CompletableJob;

public final class TaskScope {

    public final CoroutineDispatcher dispatcher;
    public final CompletableJob job;

    public TaskScope() {
        MainCoroutineDispatcher mainDispatcher = Dispatchers.getMain();
        this.dispatcher = mainDispatcher;
        this.job = (CompletableJob) com.google.mlkit.vision.common.internal.c.a();
    }

    /**
     * Synchronized so that concurrent submits build their launch context from the shared fields
     * one at a time. Inside the launched lambda, the task is handed to LaunchBlockKt.launchBlock
     * together with this scope.
     */
    public final synchronized void submit(Task2 task) {
        CompletableJob job = this.job;
        CoroutineDispatcher dispatcher = this.dispatcher;

        LandingUtils.launch(l.a(job.plus(dispatcher)), null, null, (scope, continuation) -> LaunchBlockKt.launchBlock(this, task, (kotlin.coroutines.Continuation) continuation), 3);
    }
}
