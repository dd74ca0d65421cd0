/*
 * Runs a consumer loop that moves tracks from an in-memory blocking deque into the database
 * through DatabaseManager. run takes one track at a time and hands it to saveTrack. saveTrack
 * opens a connection, gives the track a uid and inserts it, and it closes the connection
 * afterwards whatever happens. When the database cannot be opened or the insert throws, the track
 * is put back on the deque so a later pass retries it. Two counters limit logging to the first two
 * failures of each kind.
 */
package com.quanerex.android.melidata;

import android.content.Context;

import com.google.android.play.core.splitinstall.q;
import com.google.gson.Gson;

import java.util.concurrent.LinkedBlockingDeque;

public class TrackQueue implements Runnable {
    public Context context;
    /**
     * A thread-safe deque shared by the code that adds tracks and the run loop; take blocks while
     * it is empty.
     */
    public LinkedBlockingDeque pendingTracks;
    public int openFailureCount = 0;
    public int addFailureCount = 0;

    public TrackQueue(Context context) {
        this.context = context;
        this.pendingTracks = new LinkedBlockingDeque();
    }

    public final void saveTrack(Track track) {
        try {
            DatabaseManager databaseManager = DatabaseManager.INSTANCE;
            if (databaseManager.openConnection(this.context)) {
                Melidata2 melidata2 = Melidata2.instance;
                // The uid is assigned before the insert, so the stored row carries it.
                melidata2.uidManager.assignUid(track);
                databaseManager.addTrack(track);
                if (melidata2.sendingPaused) {
                    if (track.getExperiments() != null && !track.getExperiments().isEmpty()) {
                        new Gson().toJson(track.getExperiments());
                    }
                    new Gson().toJson(track.getUserInfo());
                    track.getType();
                    track.getPath();
                    new Gson().toJson(track.getEventData());
                }
            } else {
                int i2 = this.openFailureCount + 1;
                this.openFailureCount = i2;
                if (i2 <= 2) {
                    q.H("Cannot open database to add track");
                }
                // Requeue the track so it is retried later
                this.pendingTracks.add(track);
            }
        } catch (Throwable error) {
            try {
                int i = this.addFailureCount + 1;
                this.addFailureCount = i;
                if (i <= 2) {
                    q.I("Error in adding track will be reinserted", error);
                }
                this.pendingTracks.add(track);
            } catch (Throwable reinsertError) {
                if (this.addFailureCount <= 2) {
                    q.I("Error in adding track, track is lost", reinsertError);
                }
            }
        } finally {
            try {
                // The finally block closes the connection on every path, including after a failed
                // open.
                DatabaseManager.INSTANCE.closeConnection();
            } catch (Throwable closeError) {
                q.I("Error closing the database for track path" + track.getPath(), closeError);
            }
        }
    }

    @Override // java.lang.Runnable
    public final void run() {
        while (true) {
            try {
                // Catching both Exception and Throwable, including an InterruptedException from
                // take, keeps the loop alive, so run never returns.
                Track track = (Track) this.pendingTracks.take();
                if (track != null) {
                    saveTrack(track);
                }
            } catch (Exception ignored) {
                q.H("Track Queue Thread failed, start running again");
            } catch (Throwable th) {
                q.I("Track Queue Thread failed with Throwable. We should start running again", th);
            }
        }
    }
}
