/*
 * Applies one batched update to the error_trace rows whose ids are given. Going by the SQL text,
 * retry_count goes up by one, and last_retry_timestamp and status are set to the supplied values,
 * all in one transaction.
 */
package com.quanerex.android.errorhandler.v2.tracks.data.database;

import androidx.room.util.StringUtil;
import androidx.camera.core.processing.i;

import com.quanerex.android.errorhandler.v2.tracks.data.datasource.TraceStatus;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

public final class IncrementRetryCallable implements Callable {
    public final ErrorTraceDaoImpl dao;
    public final List ids;
    public final long lastRetryTimestamp;
    public final TraceStatus status;

    @Override
    public final Object call() {
        StringBuilder out = i.v("UPDATE error_trace SET retry_count = retry_count + 1, last_retry_timestamp =", "?", ", status = ", "?", " WHERE id IN (");
        StringUtil.appendPlaceholders(out, ids.size());
        String query = out.append(")").toString();
        androidx.sqlite.db.SupportSQLiteStatement statement = dao.__db.compileStatement(query);
        // Placeholder 1 takes the timestamp and placeholder 2 the status name, or SQL null when
        // status is null.
        statement.bindLong(1, lastRetryTimestamp);
        String statusText = status == null ? null : status.name();
        if (statusText == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, statusText);
        }

        // The id placeholders follow the two leading arguments.
        int index = 3;
        // Ids [4, 9] bind 4 at index 3 and 9 at index 4; a null id is bound as SQL null and
        // matches no row.
        for (Long id : (List<Long>) ids) {
            if (id == null) {
                statement.bindNull(index);
            } else {
                statement.bindLong(index, id);
            }
            index++;
        }

        // The statement is compiled before the transaction starts, and only its execution runs
        // inside it.
        dao.__db.beginTransaction();

        try {
            statement.executeUpdateDelete();
            dao.__db.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            dao.__db.endTransaction();
        }
    }

    public IncrementRetryCallable(ErrorTraceDaoImpl dao, List ids, long lastRetryTimestamp, TraceStatus status) {
        this.dao = dao;
        this.ids = ids;
        this.lastRetryTimestamp = lastRetryTimestamp;
        this.status = status;
    }
}
