/*
 * Keeps one process-wide Room database named "metricat.db", which holds the metric rows, and
 * exposes it through its DAO. Callers go through the static getDatabase, which forwards to the
 * Companion object. The first call builds the database, and every later call returns the instance
 * it cached.
 */
package com.tortadex.android.metricat.infrastructure.storage;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.tortadex.android.metricat.infrastructure.storage.dao.MetricatDao;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

public abstract class MetricatDatabase extends RoomDatabase {
    /**
     * Volatile so that a thread reading it outside the lock sees either null or a fully built
     * database.
     */
    public static volatile MetricatDatabase instance;
    public static final Companion Companion = new Companion();

    public abstract MetricatDao getMetricatDao();

    public static MetricatDatabase getDatabase(Context context) {
        return Companion.getDatabase(context);
    }

    public static final class Companion {
        public final MetricatDatabase getDatabase(Context context) {
            LandingUtils.checkNotNullParameter(context, "context");
            // Double-checked locking: the unlocked read skips synchronization once the database
            // exists, and the second read inside the lock stops two racing threads from both
            // building it.
            MetricatDatabase database = MetricatDatabase.instance;
            if (database == null) {
                synchronized (this) {
                    database = MetricatDatabase.instance;
                    if (database == null) {
                        // The application context is used, so the cached singleton does not keep
                        // whatever Activity or Service context was passed in.
                        Context applicationContext = context.getApplicationContext();
                        LandingUtils.checkNotNullExpressionValue(applicationContext, "ctx.applicationContext");
                        // Room builds the generated MetricatDatabase_Impl subclass for this
                        // abstract class.
                        RoomDatabase.Builder<MetricatDatabase> builder = Room.databaseBuilder(applicationContext, MetricatDatabase.class, "metricat.db");
                        // When the stored schema version has no migration path, Room drops and
                        // recreates the tables, so existing metric rows are lost.
                        builder.fallbackToDestructiveMigration();
                        database = MetricatDatabase.instance = builder.build();
                    }
                }
            }
            return database;
        }
    }
}
