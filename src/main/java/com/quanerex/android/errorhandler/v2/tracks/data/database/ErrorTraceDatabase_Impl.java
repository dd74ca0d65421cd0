/*
 * Concrete trace database. It empties the error_trace table on request, registers that table with
 * the invalidation tracker, and builds the SQLite open helper from the configuration. It declares
 * no type converters or auto-migrations and creates one DAO on first request.
 */
package com.quanerex.android.errorhandler.v2.tracks.data.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.work.impl.v;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings("unused")
public final class ErrorTraceDatabase_Impl extends ErrorTraceDatabase {
    public volatile ErrorTraceDaoImpl _traceDao;

    @Override
    public final void clearAllTables() {
        // Throws when called on the main thread.
        super.assertNotMainThread();
        SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            // The delete takes effect only if setTransactionSuccessful is reached before
            // endTransaction.
            db.execSQL("DELETE FROM `error_trace`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
        }
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        HashMap shadowTablesMap = new HashMap(0);
        HashMap viewTables = new HashMap(0);
        // There are no shadow tables or views, and error_trace is the only table observed for
        // changes.
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "error_trace");
    }


    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // This RoomOpenHelper becomes the callback of the helper built below, so opening the
        // database goes through it.
        RoomOpenHelper openCallback = new RoomOpenHelper(config, new v(this, 1, 3), "1170b4617227c3c8af1ae225ab3e1d79", "02e50ae61ec57b7d94aa2bcb4d288315");
        SupportSQLiteOpenHelper.Configuration.Builder sqliteConfigBuilder = SupportSQLiteOpenHelper.Configuration.builder(config.context);
        sqliteConfigBuilder.name(config.name);
        sqliteConfigBuilder.callback(openCallback);
        SupportSQLiteOpenHelper.Configuration configuration = sqliteConfigBuilder.build();
        // The helper comes from the factory in the configuration and uses that configuration's
        // context and database name.
        return config.sqliteOpenHelperFactory.create(configuration);
    }


    @Override
    public final Map getRequiredTypeConverters() {
        HashMap typeConvertersMap = new HashMap();
        // The DAO is listed with no type converters.
        typeConvertersMap.put(ErrorTraceDao.class, Collections.emptyList());
        return typeConvertersMap;
    }


    @Override
    public final List getAutoMigrations(Map autoMigrationSpecs) {
        return Arrays.asList(new androidx.room.migration.Migration[0]);
    }


    @Override
    public final Set getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }


    @Override
    public final ErrorTraceDao traceDao() {
        // The volatile field is checked again under a lock on this database, so all callers share
        // one ErrorTraceDaoImpl.
        if (_traceDao != null) {
            return _traceDao;
        }
        synchronized (this) {
            if (_traceDao == null) {
                _traceDao = new ErrorTraceDaoImpl(this);
            }
            return _traceDao;
        }
    }
}
