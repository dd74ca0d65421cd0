/*
 * Runs the DAO's shared update statement with a retry limit fixed at 5 and a cutoff date, inside a
 * transaction; insert calls it before it stores a new trace.
 */
package com.quanerex.android.errorhandler.v2.tracks.data.database;

import java.util.Date;
import java.util.concurrent.Callable;

import kotlin.Unit;

public final class CleanupTraceCallable implements Callable {
    public final ErrorTraceDaoImpl dao;
    public final int retryLimit;
    public final Date cutoff;

    @Override
    public final Object call() {
        // Borrowed from the adapter; the finally block hands it back even when the update throws.
        androidx.sqlite.db.SupportSQLiteStatement statement = dao.updateAdapter.acquire();

        // Parameter 1 is the retry limit (always 5). Parameter 2 is the cutoff, as epoch millis.
        statement.bindLong(1, retryLimit);
        Long cutoffValue = cutoff == null ? null : cutoff.getTime();
        if (cutoffValue == null) {
            // A null cutoff is bound as SQL null.
            statement.bindNull(2);
        } else {
            statement.bindLong(2, cutoffValue);
        }

        // When called from insert, this transaction nests inside insert's own, and if it ends
        // without being marked successful, SQLite rolls back the whole outer transaction.
        dao.__db.beginTransaction();

        try {
            statement.executeUpdateDelete();

            dao.__db.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            dao.__db.endTransaction();
            dao.updateAdapter.release(statement);
        }
    }

    public CleanupTraceCallable(ErrorTraceDaoImpl dao, Date cutoff) {
        this.dao = dao;
        this.retryLimit = 5;
        this.cutoff = cutoff;
    }
}
