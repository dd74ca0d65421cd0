/*
 * Gives Room the table schema for one database per instance: createAllTables and dropAllTables
 * branch on the same kind, so each kind creates and drops its own table. Kinds 1 and 2 are matched
 * exactly, and any other kind falls to error_trace.
 */
package androidx.work.impl;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Schema of the app's Room databases, by kind: 1 the Metricat queue (METRIC_DATA), 2 the RTT
 * location store (TRACKING_LOCATIONS), 3 the error trace queue (error_trace).
 */
public final class v extends RoomOpenHelper.Delegate {
    public final RoomDatabase database;
    public final int kind;

    public v(RoomDatabase database, int version, int kind) {
        super(version);
        this.database = database;
        this.kind = kind;
    }

    @Override
    public final void createAllTables(SupportSQLiteDatabase db) {
        switch (this.kind) {
            case 1:
                // timestamp is the primary key, so two metrics with the same millisecond collide,
                // and the OR ABORT insert for METRIC_DATA aborts the second.
                db.execSQL("CREATE TABLE IF NOT EXISTS `METRIC_DATA` (`timestamp` INTEGER NOT NULL, `metricName` TEXT NOT NULL, `tags` TEXT NOT NULL, PRIMARY KEY(`timestamp`))");
                return;
            case 2:
                db.execSQL("CREATE TABLE IF NOT EXISTS `TRACKING_LOCATIONS` (`timestamp` INTEGER NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `altitude` REAL, `accuracy` REAL, `bearing` REAL, `bearingAccuracy` REAL, `speed` REAL, `speedAccuracy` REAL, `deviceIdOwner` TEXT NOT NULL, PRIMARY KEY(`timestamp`))");
                return;
            default:
                // AUTOINCREMENT here is what lets the trace insert bind 0 as NULL and receive a
                // fresh id.
                db.execSQL("CREATE TABLE IF NOT EXISTS `error_trace` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `data` TEXT NOT NULL, `status` TEXT NOT NULL, `retry_count` INTEGER NOT NULL, `last_retry_timestamp` INTEGER NOT NULL, `created_at` INTEGER NOT NULL)");
        }
    }

    @Override
    public final void dropAllTables(SupportSQLiteDatabase db) {
        // Picks the table the same way createAllTables does, so a kind drops only its own table.
        db.execSQL(this.kind == 1 ? "DROP TABLE IF EXISTS `METRIC_DATA`" : this.kind == 2 ? "DROP TABLE IF EXISTS `TRACKING_LOCATIONS`" : "DROP TABLE IF EXISTS `error_trace`");
    }

    /**
     * No extra setup runs after tables are created.
     */
    @Override
    public final void onCreate(SupportSQLiteDatabase db) {
    }

    /**
     * Nothing runs when the database opens.
     */
    @Override
    public final void onOpen(SupportSQLiteDatabase db) {
    }
}
