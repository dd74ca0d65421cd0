/*
 * Plays a short beep through a SoundPool set up for media-usage sonification with up to eight
 * simultaneous streams. The clip is loaded once in the constructor, and the sound ID it returns is
 * what later playback calls replay.
 */
package com.tortadex.driver.util;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;

import com.tortadex.driver.R;

/**
 *<p>
 * Helper para la reproducción de sonidos.
 * </p>
 */
public final class SoundManager {

    private static final int MAX_STREAMS = 8;

    private final SoundPool soundPool;
    /**
     * ID returned by SoundPool.load; it is handed to play on every call.
     */
    private final int scanSuccessfulSound;

    public SoundManager(final Context context) {
        final AudioAttributes audioAttributes = new AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .build();
        soundPool = new SoundPool.Builder()
                .setMaxStreams(MAX_STREAMS)
                .setAudioAttributes(audioAttributes)
                .build();
        // load returns the ID at once while the clip decodes in the background; priority 1 is
        // passed as the library's conventional value.
        scanSuccessfulSound = soundPool.load(context, R.raw.melidriver_beep_short, 1);
    }

    public void playScanSuccessfulSound() {
        // Full volume on both channels, priority 0, loop count 0 so it plays once, normal rate
        // 1.0.
        soundPool.play(scanSuccessfulSound, 1.0F, 1.0F, 0, 0, 1.0F);
    }

}
