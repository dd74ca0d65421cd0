/*
 * Room-backed trace DAO over the error_trace table, storing each trace's DTO as JSON in the data
 * column. insert runs CleanupTraceCallable and then the insertion adapter in one transaction.
 * getPending selects matching rows and, in the same transaction, rewrites their status to
 * status.toNegative(). deleteByIds and updateRetryAndTimestamp change rows by id list. Each method
 * first asserts that it is not running inside a suspending transaction.
 */
package com.quanerex.android.errorhandler.v2.tracks.data.database;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.quanerex.android.errorhandler.v2.tracks.data.datasource.TraceStatus;
import com.quanerex.android.errorhandler.v2.tracks.dto.ErrorTraceDto;
import com.tortadex.android.metricat.infrastructure.storage.dao.DeleteStatement;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@SuppressWarnings("WeakerAccess")
public final class ErrorTraceDaoImpl implements ErrorTraceDao {
    public final RoomDatabase __db;
    public final com.facebook.cache.common.e keyCache;
    /**
     * Statement that CleanupTraceCallable borrows with acquire and hands back with release.
     */
    public final DeleteStatement updateAdapter;
    /**
     * Writes a TraceEntity row in insert.
     */
    public final androidx.work.impl.model.b insertionAdapter;
    /**
     * Turns the trace DTO into the JSON text of the data column and back.
     */
    public final Gson statementPool;

    public ErrorTraceDaoImpl(RoomDatabase __db) {
        this.statementPool = new GsonBuilder().create();
        this.keyCache = new com.facebook.cache.common.e();
        this.__db = __db;
        this.insertionAdapter = new androidx.work.impl.model.b(this, __db, 9);
        this.updateAdapter = new DeleteStatement(this, __db, 2);
    }

    /**
     * Drops the traces that ran out of retries or were created before createdAt, then stores the
     * new one.
     */
    @Override
    public final void insert(TraceEntity entity, Date createdAt) {
        // One transaction around both steps makes the cleanup and the new row commit or roll back
        // together.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            new CleanupTraceCallable(this, createdAt).call();
            insertionAdapter.insert(entity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * The traces in status that have retries left, were last retried no later than lastRetryBefore
     * and created no later than cutoff. They are handed out with the other status (PENDING becomes
     * PROCESSING), so a second reader does not send them again; a failed send puts them back.
     */
    @Override
    public final List<TraceEntity> getPending(TraceStatus status, long lastRetryBefore, Date cutoff) {
        // The retry limit 5 is written into the SQL and not taken from a parameter; both time
        // bounds are inclusive.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM error_trace WHERE status = ? AND retry_count < 5"
                + " AND last_retry_timestamp <= ? AND created_at <= ?", 3);
        query.bindString(1, status.name());
        query.bindLong(2, lastRetryBefore);
        // cutoff must be non-null, because getTime is called on it directly.
        query.bindLong(3, cutoff.getTime());
        __db.assertNotSuspendingTransaction();
        // The select and the status update run in one transaction, so they commit together or not
        // at all.
        __db.beginTransaction();
        try {
            List<TraceEntity> pending = new ArrayList<>();
            Cursor cursor = DBUtil.query(__db, query, false, null);
            try {
                // Column indexes are looked up once, before the loop, and a missing column throws.
                int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                int dataIndex = CursorUtil.getColumnIndexOrThrow(cursor, "data");
                int retryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "retry_count");
                int lastRetryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "last_retry_timestamp");
                int createdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "created_at");
                while (cursor.moveToNext()) {
                    ErrorTraceDto data = statementPool.fromJson(cursor.getString(dataIndex), ErrorTraceDto.class);
                    // Built with the requested status, which the WHERE clause guarantees each row
                    // has; the returned entities keep this status even after the update below
                    // changes the rows.
                    TraceEntity entity = new TraceEntity(data, status, cursor.getInt(retryIndex), cursor.getLong(lastRetryIndex),
                            new Date(cursor.getLong(createdIndex)));
                    // The id is not a constructor argument, so it is set afterwards; the update
                    // below binds it.
                    entity.rowId = cursor.getLong(idIndex);
                    pending.add(entity);
                }
            } finally {
                cursor.close();
                query.release();
            }
            // Skipped when nothing matched, so an IN list with zero placeholders is never built.
            // Three rows give "IN (?,?,?)", with the new status at index 1 and the ids at 2, 3 and
            // 4.
            if (!pending.isEmpty()) {
                StringBuilder sql = new StringBuilder("UPDATE error_trace SET status = ? WHERE id IN (");
                StringUtil.appendPlaceholders(sql, pending.size());
                SupportSQLiteStatement statement = __db.compileStatement(sql.append(")").toString());
                statement.bindString(1, status.toNegative().name());
                for (int i = 0; i < pending.size(); i++) {
                    statement.bindLong(i + 2, pending.get(i).rowId);
                }
                statement.executeUpdateDelete();
            }
            __db.setTransactionSuccessful();
            return pending;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public final void deleteByIds(List<Long> ids) {
        __db.assertNotSuspendingTransaction();
        StringBuilder sql = new StringBuilder("DELETE FROM error_trace WHERE id IN (");
        StringUtil.appendPlaceholders(sql, ids.size());
        SupportSQLiteStatement statement = __db.compileStatement(sql.append(")").toString());
        // Ids bind from index 1, and each element is unboxed to a long, so no element may be null.
        for (int i = 0; i < ids.size(); i++) {
            statement.bindLong(i + 1, ids.get(i));
        }
        __db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public final void updateRetryAndTimestamp(List<Long> ids, long lastRetryTimestamp, TraceStatus status) {
        __db.assertNotSuspendingTransaction();
        // The callable opens its own transaction for the update.
        new IncrementRetryCallable(this, ids, lastRetryTimestamp, status).call();
    }
}
