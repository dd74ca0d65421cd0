/*
 * Melidata behaviour settings for the screen: tracking is enabled in NORMAL mode, each track
 * builder is given the path "/notification_center/screen", and no tracking module is named.
 */
package com.quanerex.notificationcenter.behaviours;

import android.content.Context;

import com.quanerex.android.melidata.TrackBuilder;
import com.quanerex.android.melidata.TrackMode;
import com.quanerex.android.melidata.behaviour.MelidataBehaviour;

public class CustomMelidataBehaviourConfiguration implements MelidataBehaviour.MelidataBehaviourConfiguration {

    /**
     * One customizer is created per configuration instance and returned on every call.
     */
    private final MelidataBehaviour.OnCustomizeTrack trackCustomizable = new MelidataBehaviour.OnCustomizeTrack() {
        @Override
        public void customizeTrackBuilder(TrackBuilder builder) {
            builder.setPath("/notification_center/screen");
        }
    };

    @Override
    public MelidataBehaviour.OnCustomizeTrack getTrackCustomizable() {
        return trackCustomizable;
    }

    @Override
    public TrackMode getTrackMode() {
        return TrackMode.NORMAL;
    }

    @Override
    public boolean isTrackable() {
        return true;
    }

    @Override
    public String getTrackingModule(Context context) {
        // Null leaves the tracking module unset.
        return null;
    }
}
