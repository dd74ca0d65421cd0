/*
 * Room database for error traces, reached through one lazily built process-wide instance named
 * error_trace_database, with traceDao giving access to its rows.
 */
package com.quanerex.android.errorhandler.v2.tracks.data.database;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

/**
 * Room database that stores error traces.
 * Provides a singleton instance and a DAO to get access to the traces.
 */
public abstract class ErrorTraceDatabase extends RoomDatabase {

    public static volatile ErrorTraceDatabase instance;
    public static final Companion Companion = new Companion();

    public static final class Companion {
        public final ErrorTraceDatabase get(Context context) {
            LandingUtils.checkParameterNotNull(context, "context");
            ErrorTraceDatabase database = ErrorTraceDatabase.instance;
            // The volatile field is read again under the Companion's lock, so only one caller
            // builds the database; later calls return it without locking, and their context goes
            // unused.
            if (database == null) {
                synchronized (this) {
                    database = ErrorTraceDatabase.instance;
                    if (database == null) {
                        database = ErrorTraceDatabase.instance = Room.databaseBuilder(context,
                                ErrorTraceDatabase.class, "error_trace_database").build();
                    }
                }
            }
            return database;
        }

    }

    public abstract ErrorTraceDao traceDao();

    /**
     * Static shortcut to the Companion's get.
     */
    public static ErrorTraceDatabase get(Context context) {
        return Companion.get(context);
    }

}
