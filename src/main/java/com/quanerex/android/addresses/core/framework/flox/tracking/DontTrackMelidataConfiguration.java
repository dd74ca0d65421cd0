/*
 * Stateless singleton configuration that switches a MelidataBehaviour off. isTrackable always
 * returns false, it supplies no track customizer and no tracking module, and it reports DEFERRED
 * mode. AddressesMelidataBehaviour assigns it after each track.
 */
package com.quanerex.android.addresses.core.framework.flox.tracking;

import android.content.Context;

import com.quanerex.android.melidata.TrackMode;
import com.quanerex.android.melidata.behaviour.MelidataBehaviour;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class DontTrackMelidataConfiguration implements MelidataBehaviour.MelidataBehaviourConfiguration {
    public static final DontTrackMelidataConfiguration INSTANCE = new DontTrackMelidataConfiguration();

    /**
     * The private constructor keeps INSTANCE as the only instance; having no state, it is shared
     * by every caller.
     */
    private DontTrackMelidataConfiguration() {
    }

    @Override // com.quanerex.android.melidata.behaviour.MelidataBehaviour.MelidataBehaviourConfiguration
    public MelidataBehaviour.OnCustomizeTrack getTrackCustomizable() {
        return null;
    }

    @Override // com.quanerex.android.melidata.behaviour.MelidataBehaviour.MelidataBehaviourConfiguration
    public TrackMode getTrackMode() {
        return TrackMode.DEFERRED;
    }

    @Override // com.quanerex.android.melidata.behaviour.MelidataBehaviour.MelidataBehaviourConfiguration
    public String getTrackingModule(Context context) {
        LandingUtils.checkParameterNotNull(context, "context");
        return null;
    }

    @Override // com.quanerex.android.melidata.behaviour.MelidataBehaviour.MelidataBehaviourConfiguration
    public boolean isTrackable() {
        return false;
    }
}
