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
        androidx.sqlite.db.SupportSQLiteStatement statement = dao.updateAdapter.a();

        // Parameter 1 is the retry limit (always 5). Parameter 2 is the cutoff, converted to a
        // Long by keyCache.
        statement.p(1, retryLimit);
        Long cutoffValue = dao.keyCache.k(cutoff);
        if (cutoffValue == null) {
            // A cutoff that converts to null is bound as SQL null.
            statement.q0(2);
        } else {
            statement.p(2, cutoffValue);
        }

        dao.__db.c();

        try {
            statement.H();

            dao.__db.s();
            return Unit.INSTANCE;
        } finally {
            // Runs on every path, including when execution throws, and hands the statement back to
            // updateAdapter.
            dao.__db.n();
            dao.updateAdapter.c(statement);
        }
    }

    public CleanupTraceCallable(ErrorTraceDaoImpl dao, Date cutoff) {
        this.dao = dao;
        this.retryLimit = 5;
        this.cutoff = cutoff;
    }
}
