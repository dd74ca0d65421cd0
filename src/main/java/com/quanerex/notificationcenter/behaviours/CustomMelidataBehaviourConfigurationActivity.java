/*
 * Melidata behaviour settings that turn screen tracking off: isTrackable returns false, the mode
 * is DEFERRED, and no track customizer or tracking module is supplied.
 */
package com.quanerex.notificationcenter.behaviours;

import android.content.Context;

import com.quanerex.android.melidata.TrackBuilder;
import com.quanerex.android.melidata.TrackMode;
import com.quanerex.android.melidata.behaviour.MelidataBehaviour;

public class CustomMelidataBehaviourConfigurationActivity implements MelidataBehaviour.MelidataBehaviourConfiguration {

    private final MelidataBehaviour.OnCustomizeTrack trackCustomizable = new MelidataBehaviour.OnCustomizeTrack() {
        @Override
        public void customizeTrackBuilder(TrackBuilder builder) {
            builder.setPath("/notification_center/screen");
        }
    };


    @Override
    public MelidataBehaviour.OnCustomizeTrack getTrackCustomizable() {
        // Null is returned here, so callers get no path customization from this configuration.
        return null;
    }

    @Override
    public TrackMode getTrackMode() {
        return TrackMode.DEFERRED;
    }

    @Override
    public boolean isTrackable() {
        // False marks the screen as not trackable.
        return false;
    }

    @Override
    public String getTrackingModule(Context context) {
        return null;
    }
}
