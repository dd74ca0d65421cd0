package com.quanerex.android.errorhandler.v2.tracks.data.database;

import android.os.Bundle;

import androidx.core.os.BundleKt;

import com.quanerex.android.errorhandler.v2.tracks.data.datasource.TraceStatus;

import java.util.Date;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * A merged class under the optimiser's name. Written: the error trace DAO's transaction
 * bodies, which InsertTraceFunction and UpdateStatusFunction run (e: drop the stale traces and store
 * the new one, as the DAO's insert does; l: hand out the pending traces, whose retry limit the DAO's
 * query holds), and mapOfPairs, androidx's bundleOf over an array of pairs (the address list's flox view data).
 */
public final class ErrorTraceDaoDefaults {

    private ErrorTraceDaoDefaults() {
    }

    public static Object e(ErrorTraceDaoImpl dao, TraceEntity trace, Date createdAt, Continuation continuation) {
        dao.insert(trace, createdAt);
        return Unit.INSTANCE;
    }

    public static Object l(ErrorTraceDaoImpl dao, TraceStatus status, int retryLimit, long timestamp, Date cutoff,
            Continuation continuation) {
        return dao.getPending(status, timestamp, cutoff);
    }

    public static Bundle mapOfPairs(Pair<String, ?>[] pairs) {
        return BundleKt.bundleOf(pairs);
    }
}
