/*
 * Loads a short beep into a SoundPool once and replays it on demand when a scan needs audible
 * feedback.
 */
package com.tortadex.android.pickup.ui.scanner.implementation;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;

import com.tortadex.driver.R;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class SoundManager {
    public final int beepSoundId;
    public SoundPool soundPool;

    public SoundManager(Context context) {
        LandingUtils.checkParameterNotNull(context, "context");
        AudioAttributes build = new AudioAttributes.Builder().setContentType(4).setUsage(1).build();
        new SoundPool.Builder().setMaxStreams(8).setAudioAttributes(build).build();
        // Up to 8 streams can play at the same time, so beeps that follow each other quickly can
        // overlap.
        SoundPool build2 = new SoundPool.Builder().setMaxStreams(8).setAudioAttributes(build).build();
        this.soundPool = build2;
        // The load priority argument is 1, and the returned id is what playBeep passes to play.
        this.beepSoundId = build2 != null ? build2.load(context, R.raw.pickup_beep_short, 1) : 0;
    }

    public final void playBeep() {
        SoundPool soundPool = this.soundPool;
        if (soundPool != null) {
            // The beep plays at full volume on both channels with priority 0, no loop and normal
            // rate.
            soundPool.play(this.beepSoundId, 1.0f, 1.0f, 0, 0, 1.0f);
        }
    }
}
