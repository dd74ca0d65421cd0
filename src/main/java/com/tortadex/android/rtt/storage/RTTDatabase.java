/*
 * Room database for tracking data, reached through one lazily built instance shared by the whole
 * process. getDatabase delegates to the Companion, which uses double-checked locking on the
 * volatile instance field so that concurrent first calls build the database only once. DAOs come
 * from locationDao.
 */
package com.tortadex.android.rtt.storage;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.tortadex.android.rtt.storage.dao.LocationDao;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

public abstract class RTTDatabase extends RoomDatabase {

    public abstract LocationDao locationDao();

    /**
     * Volatile so that a thread skipping the lock still sees a fully built database once another
     * thread has published it.
     */
    public static volatile RTTDatabase instance;
    public static final Companion companion = new Companion();

    public static RTTDatabase getDatabase(Context context) {
        return companion.getDatabase(context);
    }

    public static final class Companion {

        public final RTTDatabase getDatabase(Context ctx) {
            LandingUtils.checkParameterNotNull(ctx, "context");
            // The unlocked read is the fast path once the instance exists.
            RTTDatabase instance = com.tortadex.android.rtt.storage.RTTDatabase.instance;
            if (instance == null) {
                synchronized (this) {
                    // Re-reading inside the lock catches a build that another thread finished
                    // between the first check and taking the lock.
                    instance = com.tortadex.android.rtt.storage.RTTDatabase.instance;
                    if (instance == null) {
                        // The application context is used so the shared instance does not hold on
                        // to a shorter-lived Activity or Service context.
                        Context applicationContext = ctx.getApplicationContext();
                        LandingUtils.checkExpressionNotNull(applicationContext, "ctx.applicationContext");
                        RoomDatabase.Builder<com.tortadex.android.rtt.storage.RTTDatabase> builder =
                            Room.databaseBuilder(applicationContext, RTTDatabase.class, "rtt.db");
                        // When the schema version changes without a migration, Room drops and
                        // recreates the tables, so stored rows are lost on such an upgrade.
                        builder.fallbackToDestructiveMigration();
                        instance = com.tortadex.android.rtt.storage.RTTDatabase.instance = builder.build();
                    }
                }
            }
            return instance;
        }
    }
}
