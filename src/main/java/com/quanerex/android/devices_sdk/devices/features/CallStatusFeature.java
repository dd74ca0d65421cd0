/*
 * Reports whether a call is in progress from the audio manager's mode. The AudioManager is fetched
 * once at construction, and the result is null when none was available.
 */
package com.quanerex.android.devices_sdk.devices.features;

import android.content.Context;
import android.media.AudioManager;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class CallStatusFeature {

    private final AudioManager audioManager;

    public CallStatusFeature(Context context) {
        LandingUtils.checkParameterNotNull(context, "context");
        Object systemService = context.getSystemService(Context.AUDIO_SERVICE);
        // Any other service object, including null, leaves the field null, so isCallInProgress
        // returns null rather than false.
        this.audioManager = systemService instanceof AudioManager ? (AudioManager) systemService : null;
    }

    public final Boolean isCallInProgress() {
        AudioManager audioManager = this.audioManager;
        boolean inCall = true;
        if (audioManager != null) {
            // Mode 2 is an ongoing call, mode 3 an ongoing communication (e.g. VoIP)
            if (audioManager.getMode() != 2) {
                // Only modes 2 and 3 keep inCall true; for example, mode 0 fails both checks and
                // yields false.
                if (audioManager.getMode() != 3) {
                    inCall = false;
                }
            }
            return Boolean.valueOf(inCall);
        }
        return (Boolean) null;
    }
}
