/*
 * Implements the METRIC_DATA queries on top of a RoomDatabase. Inserts go through insertAdapter,
 * and clearing the table goes through the shared DeleteStatement wrapped in DeleteCallable.
 * Deleting by timestamp compiles a fresh statement on each call, and reading all rows turns each
 * row into a MetricatEntity, parsing its tags column from JSON. Every write runs in its own
 * transaction, and each public method first asserts it is not inside a suspending transaction.
 */
package com.tortadex.android.metricat.infrastructure.storage.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.tortadex.android.metricat.infrastructure.storage.model.MetricatEntity;
import com.google.gson.reflect.TypeToken;

import com.quanerex.android.commons.serialization.GsonParser;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import kotlin.collections.EmptyList;

public final class MetricatDaoImpl implements MetricatDao {
    public final RoomDatabase database;
    public final DeleteStatement deleteStatement;
    public final androidx.work.impl.model.b insertAdapter;

    @Override
    public final void insert(MetricatEntity entity) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // The insert commits only if this call returns normally; otherwise endTransaction
            // rolls it back.
            this.insertAdapter.insert(entity);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final void deleteAll() {
        this.database.assertNotSuspendingTransaction();
        // DeleteCallable kind 0 acquires the shared "DELETE FROM METRIC_DATA" statement, runs it
        // in a transaction and releases it afterwards.
        new DeleteCallable(this, 0).call();
    }

    public MetricatDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new androidx.work.impl.model.b(this, database, 7);
        // Kind 0 selects "DELETE FROM METRIC_DATA" in DeleteStatement.
        this.deleteStatement = new DeleteStatement(this, database, 0);
    }

    @Override
    public final void deleteByTimestamps(List list) {
        this.database.assertNotSuspendingTransaction();
        StringBuilder builder = new StringBuilder();
        builder.append("DELETE FROM METRIC_DATA WHERE timestamp IN (");
        // one bind placeholder per timestamp
        StringUtil.appendPlaceholders(builder, list.size());
        builder.append(")");
        // The statement is compiled on every call because its placeholder count follows the list
        // size; for [10, 20, null] the SQL ends "IN (?,?,?)".
        SupportSQLiteStatement statement = this.database.compileStatement(builder.toString());
        // SQLite bind indexes start at 1, so the values above bind 10 to 1, 20 to 2 and NULL to 3;
        // a NULL in an IN list matches no row.
        int i = 1;
        for (Long timestamp : (List<Long>) list) {
            if (timestamp == null) {
                statement.bindNull(i);
            } else {
                statement.bindLong(i, timestamp.longValue());
            }
            i++;
        }
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final List getAllMetrics() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * from METRIC_DATA", 0);
        this.database.assertNotSuspendingTransaction();
        // The cursor must be closed and the pooled query released, which the finally block below
        // does even if a row fails to parse.
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        ArrayList arrayList;
        try {
            // Column indexes are looked up once by name, and a missing column throws before any
            // row is read.
            int timestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
            int metricNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "metricName");
            int tagsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tags");
            arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                long timestamp = cursor.getLong(timestampIndex);
                String metricName = cursor.isNull(metricNameIndex) ? null : cursor.getString(metricNameIndex);
                String tagsJson = cursor.isNull(tagsIndex) ? null : cursor.getString(tagsIndex);
                List tags;
                // A NULL tags column becomes an empty list, not null, matching the non-null tags
                // that MetricatEntity requires.
                if (tagsJson == null) {
                    tags = EmptyList.INSTANCE;
                } else {
                    // The anonymous TypeToken subclass keeps the generic element type at runtime,
                    // so Gson builds TagEntity objects rather than maps.
                    Type type = new TypeToken<List<? extends MetricatEntity.TagEntity>>() {}.getType();
                    Object parsed = GsonParser.getInstance().fromJson(tagsJson, type);
                    LandingUtils.checkNotNullExpressionValue(parsed, "getParser().deserialize(value, listType)");
                    tags = (List) parsed;
                }
                arrayList.add(new MetricatEntity(timestamp, metricName, tags));
            }
        } finally {
            cursor.close();
            query.release();
        }
        // Rows come back in the order the query returns them, and an empty table gives an empty
        // list.
        return arrayList;
    }
}
