/*
 * Captures a DAO, a trace and a creation date; invoke passes all three, with the continuation it
 * receives, to ErrorTraceDaoDefaults.e and returns that call's result.
 */
package com.quanerex.android.errorhandler.v2.tracks.data.database;

import java.util.Date;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class InsertTraceFunction implements Function1 {
    public final ErrorTraceDaoImpl dao;
    public final TraceEntity trace;
    public final Date createdAt;

    @Override
    public final Object invoke(Object continuation) {
        ErrorTraceDaoImpl dao = this.dao;
        TraceEntity trace = this.trace;
        Date createdAt = this.createdAt;
        // The argument is cast unchecked, so anything other than a Continuation throws
        // ClassCastException.
        Continuation typedContinuation = (Continuation) continuation;

        return ErrorTraceDaoDefaults.e(dao, trace, createdAt, typedContinuation);
    }

    public InsertTraceFunction(ErrorTraceDaoImpl dao, TraceEntity trace, Date createdAt) {
        this.dao = dao;
        this.trace = trace;
        this.createdAt = createdAt;
    }
}
