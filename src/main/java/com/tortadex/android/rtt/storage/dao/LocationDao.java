/*
 * Hand-written Room data access for stored location fixes. One insertion adapter, built in the
 * constructor, binds each LocationEntity into a fixed column list. getLocations maps rows back
 * through readDouble and readFloat, so optional readings stay null in both directions. Each write
 * runs in its own transaction, after Room's check that the thread is not inside a suspending
 * transaction.
 */
package com.tortadex.android.rtt.storage.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.tortadex.android.rtt.storage.model.LocationEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Queries over TRACKING_LOCATIONS, the fixes that wait to be posted. A fix with the timestamp of a
 * stored one replaces it.
 */
public final class LocationDao {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<LocationEntity> insertAdapter;

    public LocationDao(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter<LocationEntity>(database) {
            @Override
            public String createQuery() {
                // The column order here fixes the 1-based positions that bind uses, so a new
                // column needs both lists changed together.
                return "INSERT OR REPLACE INTO `TRACKING_LOCATIONS` (`timestamp`,`latitude`,`longitude`,`altitude`,`accuracy`,`bearing`,`bearingAccuracy`,`speed`,`speedAccuracy`,`deviceIdOwner`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, LocationEntity entity) {
                statement.bindLong(1, entity.getTimestamp());
                statement.bindDouble(2, entity.getLatitude());
                statement.bindDouble(3, entity.getLongitude());
                // Optional readings go in as doubles, so a float is widened: an accuracy of 0.1f
                // is stored as 0.10000000149011612, and readFloat narrows it back to 0.1f.
                bindNullable(statement, 4, entity.getAltitude());
                bindNullable(statement, 5, entity.getAccuracy());
                bindNullable(statement, 6, entity.getBearing());
                bindNullable(statement, 7, entity.getBearingAccuracy());
                bindNullable(statement, 8, entity.getSpeed());
                bindNullable(statement, 9, entity.getSpeedAccuracy());
                statement.bindString(10, entity.getDeviceIdOwner());
            }
        };
    }

    /**
     * Null becomes SQL NULL, and any other Number is bound through doubleValue.
     */
    static void bindNullable(SupportSQLiteStatement statement, int index, Number value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindDouble(index, value.doubleValue());
        }
    }

    /**
     * The isNull check is what keeps a NULL column null, since getDouble and getFloat return a
     * plain number.
     */
    static Double readDouble(Cursor cursor, int index) {
        return cursor.isNull(index) ? null : cursor.getDouble(index);
    }

    static Float readFloat(Cursor cursor, int index) {
        return cursor.isNull(index) ? null : cursor.getFloat(index);
    }

    public final void insert(LocationEntity entity) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertAdapter.insert(entity);
            // Without this mark, endTransaction rolls the insert back.
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * The fixes stored for deviceId, oldest first.
     */
    public final List<LocationEntity> getLocations(String deviceId) {
        // The 1 is the number of bind arguments, matching the single ? filled from deviceId.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM TRACKING_LOCATIONS WHERE deviceIdOwner = ? ORDER BY timestamp", 1);
        query.bindString(1, deviceId);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            List<LocationEntity> result = new ArrayList<>(cursor.getCount());
            // Column indexes are looked up by name, and getColumnIndexOrThrow throws
            // IllegalArgumentException if the table lacks one.
            while (cursor.moveToNext()) {
                result.add(new LocationEntity(
                    cursor.getLong(cursor.getColumnIndexOrThrow("timestamp")),
                    cursor.getDouble(cursor.getColumnIndexOrThrow("latitude")),
                    cursor.getDouble(cursor.getColumnIndexOrThrow("longitude")),
                    readDouble(cursor, cursor.getColumnIndexOrThrow("altitude")),
                    readFloat(cursor, cursor.getColumnIndexOrThrow("accuracy")),
                    readFloat(cursor, cursor.getColumnIndexOrThrow("bearing")),
                    readFloat(cursor, cursor.getColumnIndexOrThrow("bearingAccuracy")),
                    readFloat(cursor, cursor.getColumnIndexOrThrow("speed")),
                    readFloat(cursor, cursor.getColumnIndexOrThrow("speedAccuracy")),
                    cursor.getString(cursor.getColumnIndexOrThrow("deviceIdOwner"))));
            }
            return result;
        } finally {
            // Both run in finally, so the cursor closes and the query returns to Room's pool even
            // when mapping a row throws.
            cursor.close();
            query.release();
        }
    }

    public final void deleteByTimestamps(List<Long> timestamps) {
        this.database.assertNotSuspendingTransaction();
        // There is one placeholder per timestamp: [100, 200] gives "IN (?,?)", bound in list order
        // from index 1. An empty list gives "IN ()", which SQLite evaluates as false, so nothing
        // is deleted.
        StringBuilder builder = new StringBuilder("DELETE FROM TRACKING_LOCATIONS WHERE timestamp IN (");
        StringUtil.appendPlaceholders(builder, timestamps.size());
        builder.append(")");
        SupportSQLiteStatement statement = this.database.compileStatement(builder.toString());
        int index = 1;
        for (Long timestamp : timestamps) {
            statement.bindLong(index++, timestamp);
        }
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
}
