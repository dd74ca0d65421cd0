/*
 * Wraps a call to SessionStorageManager.getSession as a two-argument function. The constructor
 * captures the span, the storage and the completion. invoke ignores its scope argument and passes
 * its second argument on as the continuation.
 */
package com.quanerex.android.authentication;

import com.quanerex.android.app_monitoring.core.services.tracer.Span;
import com.quanerex.android.authentication.session.domain.interfaces.SessionContract;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * The coroutine body that AuthenticationManager.loadSession launches: reads the session
 * asynchronously and hands it to the completion.
 */
public final class SessionStorageManager$getSession$1 implements Function2<Object, Object, Object> {
    public final Span parentSpan;
    public final SessionStorageManager storage;
    public final SessionContract completion;

    public SessionStorageManager$getSession$1(Span parentSpan, SessionStorageManager storage, SessionContract completion, Continuation<?> continuation) {
        this.parentSpan = parentSpan;
        this.storage = storage;
        this.completion = completion;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        // The cast throws ClassCastException when the second argument is not a Continuation.
        return storage.getSession(parentSpan, completion, (Continuation) continuation);
    }
}
