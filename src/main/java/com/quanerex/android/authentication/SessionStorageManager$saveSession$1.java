/*
 * Holds the storage, a session and its parent span. On invoke it calls saveSession with them and
 * with invoke's second argument as the continuation, and the scope is unused.
 */
package com.quanerex.android.authentication;

import com.quanerex.android.app_monitoring.core.services.tracer.Span;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * The coroutine body that AuthenticationManager.saveSession launches: writes the session.
 */
public final class SessionStorageManager$saveSession$1 implements Function2<Object, Object, Object> {
    public final SessionStorageManager storage;
    public final Session session;
    public final Span parentSpan;

    public SessionStorageManager$saveSession$1(SessionStorageManager storage, Session session, Span parentSpan, Continuation<?> continuation) {
        this.storage = storage;
        this.session = session;
        this.parentSpan = parentSpan;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        // The arguments go in saveSession's order: session, span, then continuation.
        return storage.saveSession(session, parentSpan, (Continuation) continuation);
    }
}
