/*
 * Captures a DAO, a status, a timestamp and a cutoff date, with the retry limit fixed at 5; invoke
 * forwards them, with the continuation, to ErrorTraceDaoDefaults.l.
 */
package com.quanerex.android.errorhandler.v2.tracks.data.database;

import com.quanerex.android.errorhandler.v2.tracks.data.datasource.TraceStatus;

import java.util.Date;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class UpdateStatusFunction implements Function1 {
    public final ErrorTraceDaoImpl dao;
    public final TraceStatus status;
    public final int retryLimit;
    public final Date cutoff;
    public final long timestamp;

    @Override
    public final Object invoke(Object continuation) {
        ErrorTraceDaoImpl dao = this.dao;
        TraceStatus status = this.status;
        int retryLimit = this.retryLimit;
        long timestamp = this.timestamp;
        Date cutoff = this.cutoff;
        Continuation typedContinuation = (Continuation) continuation;
        // The arguments go in the order status, limit, timestamp, cutoff, unlike the constructor's
        // timestamp-then-cutoff order, and the continuation is cast unchecked.
        return ErrorTraceDaoDefaults.l(dao, status, retryLimit, timestamp, cutoff, typedContinuation);
    }

    public UpdateStatusFunction(ErrorTraceDaoImpl dao, TraceStatus status, long timestamp, Date cutoff) {
        this.dao = dao;
        this.status = status;
        this.retryLimit = 5;
        this.timestamp = timestamp;
        this.cutoff = cutoff;
    }
}
