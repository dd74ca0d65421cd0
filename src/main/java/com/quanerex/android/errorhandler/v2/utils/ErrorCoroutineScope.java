package com.quanerex.android.errorhandler.v2.utils;

import com.google.mlkit.vision.common.internal.c;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineDispatcher;

public final class ErrorCoroutineScope implements CoroutineScope {

    public final CoroutineDispatcher dispatcher;

    public final ErrorCoroutineExceptionHandler exceptionHandler;

    public final String name;

    public ErrorCoroutineScope(String name2, CoroutineDispatcher dispatcher2) {
        LandingUtils.checkParameterNotNull(name2, "name");
        LandingUtils.checkParameterNotNull(dispatcher2, "dispatcher");
        this.name = name2;
        this.dispatcher = dispatcher2;
        // The handler keeps a reference to this scope and reads its name only when reporting an
        // exception.
        this.exceptionHandler = new ErrorCoroutineExceptionHandler(this);
    }

    @Override
    public final CoroutineContext getCoroutineContext() {
        // Built on every call. Elements added later replace earlier ones with the same key, so the
        // handler always ends up in the context.
        return this.dispatcher.plus(c.a()).plus(this.exceptionHandler);
    }
}
