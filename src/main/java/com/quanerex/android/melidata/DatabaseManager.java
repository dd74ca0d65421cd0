/*
 * Stores pending analytics tracks in one SQLite table, pending_tracks, through a single shared
 * instance. openConnection and closeConnection count the users of one shared connection. Opening
 * also runs cleanup, which deletes tracks older than retentionDays; when the file exceeds
 * maxDbSize it also trims a batch of rows and sends control tracks about what it removed. addTrack
 * writes each track as JSON plus separate columns, retrieveTracks reads tracks back in priority
 * order, and deleteTracks removes rows by id. The nested helper owns the schema and recreates the
 * table on downgrade or when a column cannot be added.
 */
package com.quanerex.android.melidata;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.google.android.play.core.splitinstall.q;
import com.google.gson.JsonSyntaxException;
import com.quanerex.android.commons.crashtracking.TrackableException;
import com.quanerex.android.melidata.storage.MelidataStorageManager;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import kotlin.collections.CollectionsKt;

import unnamed.CameraOptionsHelper;

class DatabaseManager {

    public static final DatabaseManager INSTANCE = new DatabaseManager();

    /**
     * Counts non-empty query passes in retrieveTracks. cleanup resets it to 1, so 0 means cleanup
     * has not run yet.
     */
    public int retrieveCount = 0;
    public int shrinkInterval = 100;
    public int openErrorCount = 0;
    /**
     * Schema version handed to the open helper; onUpgrade adds the type column at version 4 and
     * the path column at version 5.
     */
    public int dbVersion = 5;
    /**
     * Compared with the database file length in bytes returned by getDatabaseSize.
     */
    public int maxDbSize = 10485760; // 10MB
    public int deleteBatchSize = 100; // delete this many at a time when the database exceeds maxDbSize
    public SQLiteDatabase database;
    public SQLiteOpenHelper helper;
    /**
     * cleanup deletes tracks whose time is older than this many days.
     */
    public int retentionDays = 30;
    /**
     * Number of openConnection calls not yet matched by closeConnection; the connection is closed
     * only when this drops to 0.
     */
    public int openCount = 0;
    public int recreateErrorCount = 0;
    public int insertErrorCount = 0;

    public DatabaseManager() {}

    /**
     * Saves a Melidata track to the database.
     */
    public final void addTrack(Track track) {
        if (!checkConnection("add track")) {
            return;
        }

        // Tracks whose path is on the blocklist are dropped before anything is written.
        MelidataBlocklist blocklist = MelidataBlocklist.getInstance();
        if (CollectionsKt.contains(blocklist.blocklist, track.getPath())) {
            return;
        }

        ContentValues values = new ContentValues();
        try {
            values.put("time", track.getUserTimeMillis());
            values.put("priority", track.getPriority().value());
            // readTrack parses a row only when its sdkversion is "0.1", so rows written here can
            // be read back.
            values.put("sdkversion", "0.1");
            values.put("secure", track.isSecure());
            values.put("retry", track.getRetry());
            values.put("data", track.toJson());
            values.put("stream", track.getStreamName());
            values.put("type", track.getType());
            values.put("path", track.getPath());
        } catch (Exception e) {
            q.I("Error serializing Melidata track to db, ignoring track", e);
            // Setting the track to null skips the insert below when any value fails to serialize.
            track = null;
        }
        // insert returns -1 on failure. Only the first two failed inserts reach the q.I call,
        // because insertErrorCount is never reset here.
        if (track != null && database.insert("pending_tracks", null, values) == -1 && insertErrorCount < 2) {
            insertErrorCount++;
            q.I(CameraOptionsHelper.createStringBuilder("Cannot add a track to the database. Track path: ").append(track.getPath()).toString(), new TrackableException("Cannot add track to the database"));
        }
    }

    /**
     * Guard for most operations: it returns false while database is null, which is before a
     * successful open or after the last close.
     */
    public final boolean checkConnection(String action) {
        if (database == null) {
            q.H("Cannot " + action + " from the database. The database connection is closed.");
            return false;
        }
        return true;
    }

    public final void cleanup() {
        // Runs on the first open and again once more than shrinkInterval retrievals happened
        boolean hasDbValues;
        // For example, right after a run retrieveCount is 1, so cleanup runs again only once
        // retrieveTracks has raised it to 101. Even then it runs only on a call that opens a new
        // connection, since openConnection is its caller.
        if (retrieveCount > shrinkInterval || retrieveCount == 0) {
            retrieveCount = 1;
            hasDbValues = true;
        } else {
            hasDbValues = false;
        }
        if (hasDbValues) {
            Calendar from = Calendar.getInstance();
            from.add(Calendar.DATE, -retentionDays);
            Date expirationDate = from.getTime();
            // time holds the track's user time in milliseconds and is compared against the current
            // time minus retentionDays.
            Cursor mCount = database.rawQuery("select count(*) from pending_tracks where time < ?", new String[]{Long.toString(expirationDate.getTime())});
            mCount.moveToFirst();
            int count = mCount.getInt(0);
            mCount.close();
            if (count > 0) {
                Calendar from2 = Calendar.getInstance();
                from2.add(Calendar.DATE, -retentionDays);
                Date expirationDate2 = from2.getTime();
                database.delete("pending_tracks", "time < ?", new String[]{Long.toString(expirationDate2.getTime())});
                // Deletion is reported only when expired rows existed, and the report carries
                // their count.
                new TrackBuilder(TrackType.CONTROL, "/melidata/delete_old_tracks").withData("count", count).send();
            }
            long previousSize = 0;

            if (checkConnection("shrink")) {
                previousSize = getDatabaseSize();
                if (previousSize > maxDbSize) {
                    try {
                        // Deletes up to deleteBatchSize rows, taking type 'app' rows first and
                        // then the lowest ids. For example, with a batch of 100 and 30 'app' rows,
                        // all 30 go along with the 70 lowest-id other rows. Failures here are
                        // ignored.
                        database.execSQL("delete from pending_tracks where id in (select id from (select id, 0 as priority from pending_tracks where type = 'app' UNION ALL select id, 1 as priority from pending_tracks where type != 'app' order by priority, id asc limit " + deleteBatchSize + "))");
                        // VACUUM rebuilds the file so the freed space shows in the file length
                        // that getDatabaseSize reads.
                        database.execSQL("VACUUM");
                    } catch (Exception ignored) {
                    }
                } else {
                    // previousSize stays non-zero only when a shrink was attempted, and that
                    // non-zero value is what triggers the report below.
                    previousSize = 0;
                }
            }

            if (previousSize != 0) {
                // deleted_records carries deleteBatchSize, and current_size is measured again
                // after the shrink.
                TrackBuilder builder = new TrackBuilder(TrackType.CONTROL, "/melidata/shrink_database").withData("deleted_records", deleteBatchSize).withData("previous_size", previousSize).withData("current_size", getDatabaseSize());

                String mostCommonPath = "N/A";
                // Finds the path with the most remaining pending rows, or keeps N/A when the table
                // is empty.
                Cursor cursor = database.rawQuery("SELECT path FROM pending_tracks GROUP BY path ORDER BY COUNT(*) DESC  LIMIT 1", null);
                if (cursor.moveToFirst()) {
                    mostCommonPath = cursor.getString(cursor.getColumnIndex("path"));
                }
                cursor.close();
                builder.withData("most_common_path", mostCommonPath).send();

            }
        }
    }

    /**
     * A call made when openCount is already 0 or there is no database does nothing. helper and
     * database are cleared only when the last user closes, so the next open builds a fresh helper
     * and runs cleanup.
     */
    public final synchronized void closeConnection() {
        if (openCount > 0 && database != null) {
            openCount--;
            if (openCount == 0) {
                if (database.isOpen())
                    database.close();
                database = null;
                helper = null;
            }
        }
    }

    /**
     * For example, buildQuery(false, 50, true) gives SELECT * FROM pending_tracks WHERE stream IS
     * NOT NULL AND priority != HIGH ORDER BY priority DESC, id ASC LIMIT 50, where HIGH is
     * Track.Priority.HIGH.value(). With highPriority true it uses = and adds no LIMIT. With
     * isStreamTracks false the filter reads IS NULL.
     */
    public final String buildQuery(boolean highPriority, int count, boolean isStreamTracks) {
        return "SELECT * FROM " +
                "pending_tracks" +
                String.format(" WHERE %s IS %s NULL", "stream", isStreamTracks ? "NOT" : "") +
                " AND " +
                "priority" +
                (highPriority ? " = " : " != ") +
                Track.Priority.HIGH.value() +
                " ORDER BY " +
                "priority" +
                " DESC, " +
                "id" +
                " ASC" +
                (highPriority ? "" : CameraOptionsHelper.concatStringInt(" LIMIT ", count));
    }

    /**
     * Only rows with sdkversion "0.1" are parsed; any other row yields null. The data JSON
     * rebuilds the track, while retry and the row id come from their own columns so deleteTracks
     * can find the row later. Parse errors propagate to the caller.
     */
    public final Track readTrack(Cursor cursor) {
        int id = cursor.getInt(cursor.getColumnIndex("id"));
        long millis = cursor.getLong(cursor.getColumnIndex("time"));
        int p = cursor.getInt(cursor.getColumnIndex("priority"));
        String mimetype = cursor.getString(cursor.getColumnIndex("mimetype"));
        String sdkversion = cursor.getString(cursor.getColumnIndex("sdkversion"));
        boolean secure = cursor.getInt(cursor.getColumnIndex("secure")) == 1;
        int retry = cursor.getInt(cursor.getColumnIndex("retry"));
        final String data = cursor.getString(cursor.getColumnIndex("data"));
        Track track = null;
        if ("0.1".equals(sdkversion)) {
            track = Track.fromJson(data);
            track.setRetry(retry);
            track.setDatabaseId(id);
        }
        return track;
    }

    public final void deleteTrackById(String id) {
        if (!checkConnection("delete track index")) {
            return;
        }

        database.delete("pending_tracks", "id=?", new String[]{id});
    }

    public final void deleteTracks(List<Track> tracks) {
        if (!checkConnection("delete")) {
            return;
        }

        // A null or empty list is skipped, which also keeps the IN list from ever being empty.
        if (tracks != null && !tracks.isEmpty()) {
            StringBuilder sb = new StringBuilder();
            sb.append("id");

            sb.append(" IN (");
            for (Track t : tracks) {
                sb.append(t.getDatabaseId());
                sb.append(",");
                t.getId();
            }

            // For example, database ids 3, 7 and 9 build id IN (3,7,9, and this removes the
            // trailing comma before the closing parenthesis.
            sb.deleteCharAt(sb.length() - 1);
            sb.append(")");

            database.delete("pending_tracks", sb.toString(), null);
        }
    }

    /**
     * High priority tracks must always be returned
     *
     * @param count max number of tracks to be returned
     */
    public final List<Track> retrieveTracks(int count, boolean isStreamTracks) {
        // Returns an empty list when the connection is closed.
        if (!checkConnection("retrieve")) {
            return Collections.emptyList();
        }

        List<Track> tracks = new ArrayList<Track>();
        // High-priority rows come first and are not limited by count. Low-priority rows follow and
        // are limited to count, so the list can be longer than count: 5 high rows and a count of
        // 20 can return 25.
        String query = buildQuery(true, count, isStreamTracks);
        Track currentTrack;
        Cursor cursor = database.rawQuery(query, null);
        if (cursor.moveToFirst()) {
            // Rises once per non-empty query, so at most twice per call; cleanup reads it to
            // decide when to run again.
            retrieveCount++;
            do {
                try {
                    currentTrack = readTrack(cursor);
                    tracks.add(currentTrack);
                } catch (JsonSyntaxException | NumberFormatException e) {
                    q.I(CameraOptionsHelper.createStringBuilder("Track: ").append(cursor.getString(cursor.getColumnIndex("data"))).append("There was a malformed json on db, we shall delete it to restore database").toString(), e);
                    // A row whose data cannot be parsed is deleted while the cursor is still open,
                    // and reading goes on with the next row.
                    deleteTrackById(cursor.getString(cursor.getColumnIndex("id")));
                }
            } while (cursor.moveToNext());
        }
        cursor.close();

        query = buildQuery(false, count, isStreamTracks);

        Cursor cursorLow = database.rawQuery(query, null);
        if (cursorLow.moveToFirst()) {
            retrieveCount++;
            do {
                try {
                    currentTrack = readTrack(cursorLow);
                    tracks.add(currentTrack);
                } catch (JsonSyntaxException | NumberFormatException e) {
                    q.I(CameraOptionsHelper.createStringBuilder("Track: ").append(cursorLow.getString(cursorLow.getColumnIndex("data"))).toString(), new TrackableException("There was a malformed json on db, we shall delete it to restore database", e));
                    deleteTrackById(cursorLow.getString(cursorLow.getColumnIndex("id")));
                }
            } while (cursorLow.moveToNext());
        }
        cursorLow.close();

        // A result of at least count tracks is counted as a complete dispatch, in the stream
        // counter or the Melidata counter according to isStreamTracks.
        if (tracks.size() >= count) {

            TrackDispatcherStatistics dispatcherStatistics = TrackDispatcherStatistics.getInstance();

            if (isStreamTracks) {
                dispatcherStatistics.saveStreamCompleteDispatchCounter(dispatcherStatistics.getStreamCompleteDispatchCounter() + 1);
            } else {
                Context applicationContext = dispatcherStatistics.mApplicationContext;
                if (applicationContext == null) {
                    // The statistics object must already have its application context; otherwise
                    // this path throws.
                    LandingUtils.throwUninitialized("mApplicationContext");
                    throw null;
                }
                dispatcherStatistics.saveMelidataCompleteDispatchCounter(MelidataStorageManager.Companion.getStatisticsMelidataCompleteDispatchCounter(applicationContext) + 1);
            }
        }

        return tracks;
    }

    /**
     * -1 means a closed connection or a failed query, which keeps it apart from a truly empty
     * table that returns 0.
     */
    public final int getTotalTracks() {
        if (!checkConnection("total tracks")) {
            return -1;
        }

        try {
            Cursor cursor = database.rawQuery("select count(*) from " +
                    "pending_tracks", null);
            cursor.moveToFirst();
            int trackNumber = cursor.getInt(0);
            cursor.close();
            return trackNumber;
        } catch (Throwable e) {
            return -1;
        }
    }

    /**
     * Counts rows by whether stream is set, across all priorities, and uses the same -1 convention
     * as getTotalTracks.
     */
    public final int getPrivateTrackCount(boolean isStreamTracks) {
        if (!checkConnection("total private tracks")) {
            return -1;
        }

        try {
            String query = "SELECT COUNT(*) FROM " +
                    "pending_tracks" +
                    String.format(" WHERE %s IS %s NULL", "stream", isStreamTracks ? "NOT" : "");
            Cursor cursor = database.rawQuery(query, null);
            cursor.moveToFirst();
            int trackNumber = cursor.getInt(0);
            cursor.close();
            return trackNumber;
        } catch (Throwable e) {
            return -1;
        }
    }

    /**
     * Every call raises openCount, even when the connection is already open, so each successful
     * call needs a matching closeConnection; a failed open undoes its own increment. Only the
     * first open error reaches q.I, and a failing cleanup does not stop the open from succeeding.
     */
    public synchronized boolean openConnection(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("'applicationContext' argument cannot be null");
        }
        openCount++;
        // An open connection is reused; only an open that finds no connection builds the helper
        // and runs cleanup.
        if (database != null && helper != null) {
            return true;
        }

        helper = new SQLiteOpenHelper(context);
        try {
            database = helper.getWritableDatabase();
        } catch (SQLiteException e) {
            openCount--;
            openErrorCount++;
            if (openErrorCount <= 1) {
                q.I("Error getting writable database", e);
            }
            return false;
        }

        if (database == null) {
            openCount--;
            return false;
        }

        try {
            cleanup();
        } catch (Throwable ignored) {
        }
        return true;
    }

    /**
     * Recreates the database
     */
    public synchronized void recreateCorruptDatabase(Context context) {
        // Opens a helper and connection if needed, without touching openCount, then calls
        // onDowngrade, which drops pending_tracks and creates it empty, so every pending track is
        // lost. Both error kinds share recreateErrorCount, and only the first two failures reach
        // q.I.
        try {
            if (helper == null) {
                helper = new SQLiteOpenHelper(context);
            }
            if (database == null) {
                database = helper.getWritableDatabase();
            }

            helper.onDowngrade(database, dbVersion, 0);
        } catch (SQLiteException e) {
            recreateErrorCount++;
            if (recreateErrorCount <= 2) {
                q.I("Melidata database cannot be recreated", e);
            }
        } catch (Throwable e) {
            recreateErrorCount++;
            if (recreateErrorCount <= 2) {
                q.I("Error recreating Melidata database", e);
            }
        }
    }

    /**
     * Returns the length of the database file in bytes. Any exception, including one from a null
     * database, gives 0, which cleanup treats as nothing to shrink.
     */
    public final long getDatabaseSize() {
        try {
            File file = new File(database.getPath());
            return file.length();
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Opens the melidata_db file at INSTANCE.dbVersion and keeps the pending_tracks schema in step
     * with that version.
     */
    public static class SQLiteOpenHelper extends android.database.sqlite.SQLiteOpenHelper {

        public static final int DEFAULT_VERSION = 0;

        public SQLiteOpenHelper(Context context) {
            super(context, "melidata_db", null, INSTANCE.dbVersion);
        }

        /**
         * New columns are TEXT with the default 'default'. If ALTER TABLE fails, the table is
         * dropped and recreated, and all pending rows are lost.
         */
        public final void addColumn(SQLiteDatabase database, String column) {
            try {
                database.execSQL("ALTER TABLE pending_tracks ADD COLUMN " + column + " TEXT DEFAULT 'default'");
            } catch (SQLiteException e) {
                e.getMessage();
                database.execSQL("DROP TABLE IF EXISTS pending_tracks");
                onCreate(database);
            }
        }

        /**
         * The columns match what addTrack writes and readTrack reads, and the autoincrement id is
         * the key that deleteTracks and deleteTrackById use.
         */
        @Override
        public final void onCreate(SQLiteDatabase sqLiteDatabase) {
            StringBuilder sb = new StringBuilder();
            sb.append("CREATE TABLE ");
            sb.append("pending_tracks");
            sb.append(" (");

            sb.append("id");
            sb.append(" INTEGER PRIMARY KEY AUTOINCREMENT, ");
            sb.append("time");
            sb.append(" LONG,");
            sb.append("priority");
            sb.append(" INTEGER,");
            sb.append("mimetype");
            sb.append(" TEXT,");
            sb.append("sdkversion");
            sb.append(" TEXT,");
            sb.append("secure");
            sb.append(" INTEGER,");
            sb.append("retry");
            sb.append(" INTEGER,");
            sb.append("data");
            sb.append(" TEXT,");
            sb.append("stream");
            sb.append(" TEXT,");
            sb.append("type");
            sb.append(" TEXT,");
            sb.append("path");
            sb.append(" TEXT");

            sb.append(")");
            sqLiteDatabase.execSQL(sb.toString());
        }

        @Override
        public final void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
            // For example, going from version 3 to 5 adds both type and path. When the old version
            // is already 5 or higher, the path branch is skipped and the else branch drops and
            // recreates the table instead.
            boolean upgradeForTypeColumn = oldVersion < 4 && newVersion >= 4;
            if (upgradeForTypeColumn) {
                addColumn(sqLiteDatabase, "type");
            }

            boolean upgradeForPathColumn = oldVersion < 5 && newVersion >= 5;
            if (upgradeForPathColumn) {
                addColumn(sqLiteDatabase, "path");
            } else {
                sqLiteDatabase.execSQL("DROP TABLE IF EXISTS pending_tracks");
                onCreate(sqLiteDatabase);
            }
        }

        @Override
        public final void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Any downgrade empties the table; recreateCorruptDatabase calls this directly to
            // reset it.
            db.execSQL("DROP TABLE IF EXISTS pending_tracks");
            onCreate(db);
        }
    }
}
