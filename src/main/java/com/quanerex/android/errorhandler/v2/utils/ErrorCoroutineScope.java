package com.quanerex.android.errorhandler.v2.utils;

import com.google.mlkit.vision.common.internal.c;
import com.quanerex.android.commons.crashtracking.CrashTracker;
import com.quanerex.android.commons.crashtracking.TrackableException;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import kotlin.coroutines.CoroutineContext;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineDispatcher;

public final class ErrorCoroutineScope implements CoroutineScope {

    public final CoroutineDispatcher dispatcher;

    public final CoroutineExceptionHandler exceptionHandler;

    public final String name;

    public ErrorCoroutineScope(String name2, CoroutineDispatcher dispatcher2) {
        LandingUtils.checkParameterNotNull(name2, "name");
        LandingUtils.checkParameterNotNull(dispatcher2, "dispatcher");
        this.name = name2;
        this.dispatcher = dispatcher2;
        // The handler keeps a reference to this scope and reads its name only when reporting an
        // exception.
        // The handler reports to the crash tracker with the scope name prefixed: name
        // "PersistenceTrackingSource" and message "boom" give "PersistenceTrackingSource: boom".
        // Nothing is rethrown.
        this.exceptionHandler = CoroutineExceptionHandlerKt.CoroutineExceptionHandler((context, exception) -> {
            CrashTracker.notifyException(new TrackableException(this.name + ": " + exception.getMessage(), exception));
            return Unit.INSTANCE;
        });
    }

    @Override
    public final CoroutineContext getCoroutineContext() {
        // Built on every call. Elements added later replace earlier ones with the same key, so the
        // handler always ends up in the context.
        return this.dispatcher.plus(c.a()).plus(this.exceptionHandler);
    }
}
