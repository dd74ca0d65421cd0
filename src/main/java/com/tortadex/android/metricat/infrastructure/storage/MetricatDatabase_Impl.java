/*
 * Room-generated implementation of MetricatDatabase. It supplies the open helper, the invalidation
 * tracker over the METRIC_DATA table, the migration and type-converter metadata Room queries at
 * startup, and a lazily created DAO. clearAllTables empties METRIC_DATA, the same effect as
 * MetricatDaoImpl.deleteAll, and it must not run on the main thread.
 */
package com.tortadex.android.metricat.infrastructure.storage;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.work.impl.v;

import com.tortadex.android.metricat.infrastructure.storage.dao.MetricatDao;
import com.tortadex.android.metricat.infrastructure.storage.dao.MetricatDaoImpl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class MetricatDatabase_Impl extends MetricatDatabase {
    public volatile MetricatDaoImpl _metricatDao;

    @Override
    public final void clearAllTables() {
        super.assertNotMainThread();
        SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            // METRIC_DATA is the only table emptied, and the delete commits only if it does not
            // throw.
            db.execSQL("DELETE FROM `METRIC_DATA`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
        }
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        HashMap hashMap = new HashMap(0);
        HashMap hashMap2 = new HashMap(0);
        // Both maps are empty because there are no views or shadow tables, so only METRIC_DATA is
        // tracked for change notifications.
        return new InvalidationTracker(this, hashMap, hashMap2, "METRIC_DATA");
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The callback and the two hash strings are handed to Room, which uses them when it
        // creates or opens the database file.
        RoomOpenHelper openHelperCallback = new RoomOpenHelper(config, new v(this, 1, 1), "ee7d397e160a9330e57db76584345347", "f9959f99cef6d84517c6eeb7e28cb035");
        SupportSQLiteOpenHelper.Configuration.Builder builder = SupportSQLiteOpenHelper.Configuration.builder(config.context);
        builder.name(config.name);
        builder.callback(openHelperCallback);
        // The file name comes from the builder configuration ("metricat.db" in MetricatDatabase),
        // and the helper comes from whatever factory that configuration holds.
        return config.sqliteOpenHelperFactory.create(builder.build());
    }

    @Override // androidx.room.x
    public final List getAutoMigrations(Map map) {
        // No auto-migrations are declared, which leaves schema changes to the destructive fallback
        // set in MetricatDatabase.
        return Arrays.asList(new androidx.room.migration.Migration[0]);
    }

    @Override // androidx.room.x
    public final Set getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override // androidx.room.x
    public final Map getRequiredTypeConverters() {
        HashMap hashMap = new HashMap();
        // The DAO needs no Room type converters, because getAllMetrics parses the tags column
        // itself with Gson.
        hashMap.put(MetricatDao.class, Collections.emptyList());
        return hashMap;
    }

    @Override // com.tortadex.android.metricat.infrastructure.storage.MetricatDatabase
    public final MetricatDao getMetricatDao() {
        MetricatDaoImpl metricatDaoImpl;
        // Same double-checked pattern as MetricatDatabase: one MetricatDaoImpl per database
        // instance, created on first use.
        if (this._metricatDao != null) {
            return this._metricatDao;
        }
        synchronized (this) {
            if (this._metricatDao == null) {
                this._metricatDao = new MetricatDaoImpl(this);
            }
            metricatDaoImpl = this._metricatDao;
        }
        return metricatDaoImpl;
    }
}
