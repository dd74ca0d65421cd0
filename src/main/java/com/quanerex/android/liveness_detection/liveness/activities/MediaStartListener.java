/*
 * Starts a MediaPlayer's playback as soon as it reports being prepared, through two shared
 * instances, one for each mode.
 */
package com.quanerex.android.liveness_detection.liveness.activities;

import android.media.MediaPlayer;

public final class MediaStartListener implements MediaPlayer.OnPreparedListener {
    public static final MediaStartListener defaultInstance;
    public static final MediaStartListener fallbackInstance;
    public final int mode;

    static {
        MediaStartListener mediaStartListener = new MediaStartListener(0);
        defaultInstance = mediaStartListener;
        fallbackInstance = new MediaStartListener(1);
    }

    public MediaStartListener(int i) {
        this.mode = i;
    }

    @Override // android.media.MediaPlayer.OnPreparedListener
    public final void onPrepared(MediaPlayer mp) {
        switch (this.mode) {
            // Mode 0 calls start directly, so a null player throws a NullPointerException.
            case 0:
                int i = AbstractLivenessActivity.initFlag;
                mp.start();
                return;
            default:
                // Every other mode ignores a null player instead of failing.
                if (mp != null) {
                    mp.start();
                    return;
                }
                return;
        }
    }
}
