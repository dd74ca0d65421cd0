/*
 * Room's concrete implementation of RTTDatabase. It creates the SQLite open helper from the
 * configuration and registers TRACKING_LOCATIONS as the table the invalidation tracker watches. It
 * declares no auto-migrations and no type converters for LocationDao, and it lazily creates one
 * LocationDao per database instance. clearAllTables empties that table inside a transaction.
 */
package com.tortadex.android.rtt.storage;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.work.impl.v;

import com.tortadex.android.rtt.storage.dao.LocationDao;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class RTTDatabase_Impl extends RTTDatabase {
    /**
     * Volatile so that the unlocked check in locationDao sees a DAO published by another thread.
     */
    public volatile LocationDao _locationDao;

    @Override // androidx.room.RoomDatabase
    public final void clearAllTables() {
        // Room rejects this call on the main thread unless main-thread queries were allowed, so
        // the delete cannot block the UI thread.
        super.assertNotMainThread();
        SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            // The delete runs in a transaction, and endTransaction in the finally block rolls it
            // back unless setTransactionSuccessful was reached.
            super.beginTransaction();
            db.execSQL("DELETE FROM `TRACKING_LOCATIONS`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
        }
    }

    @Override // androidx.room.RoomDatabase
    public final InvalidationTracker createInvalidationTracker() {
        HashMap hashMap = new HashMap(0);
        HashMap hashMap2 = new HashMap(0);
        // Both maps are empty, meaning no shadow tables and no views, so TRACKING_LOCATIONS is the
        // only table whose changes notify observers.
        return new InvalidationTracker(this, hashMap, hashMap2, "TRACKING_LOCATIONS");
    }

    @Override // androidx.room.RoomDatabase
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The open helper wraps Room's callback and is created through the configured
        // sqliteOpenHelperFactory under the database name taken from the configuration.
        RoomOpenHelper databaseCallback = new RoomOpenHelper(config, new v(this, 4, 2), "5f2078868cc921ab7a94f173a18e9026",
            "d39ba01d3ee6644c7c4b798002b3b6cc");
        SupportSQLiteOpenHelper.Configuration.Builder builder = SupportSQLiteOpenHelper.Configuration.builder(config.context);
        builder.name(config.name);
        builder.callback(databaseCallback);
        SupportSQLiteOpenHelper.Configuration configuration = builder.build();
        return config.sqliteOpenHelperFactory.create(configuration);
    }

    @Override // androidx.room.RoomDatabase
    public final List getAutoMigrations(Map autoMigrationSpecsMap) {
        // An empty list, so schema upgrades rely on the destructive fallback set in RTTDatabase.
        return Arrays.asList(new Migration[0]);
    }

    @Override // androidx.room.RoomDatabase
    public final Set getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override // androidx.room.RoomDatabase
    public final Map getRequiredTypeConverters() {
        HashMap hashMap = new HashMap();
        // LocationDao is mapped to an empty list, meaning it needs no type converters.
        hashMap.put(LocationDao.class, Collections.emptyList());
        return hashMap;
    }

    @Override // com.tortadex.android.rtt.storage.RTTDatabase
    public final LocationDao locationDao() {
        LocationDao locationDao;
        // Once the DAO exists, the unlocked read skips locking, and the re-check inside the lock
        // stops two threads from each creating one.
        if (this._locationDao != null) {
            return this._locationDao;
        }
        synchronized (this) {
            if (this._locationDao == null) {
                this._locationDao = new LocationDao(this);
            }
            locationDao = this._locationDao;
        }
        return locationDao;
    }
}
