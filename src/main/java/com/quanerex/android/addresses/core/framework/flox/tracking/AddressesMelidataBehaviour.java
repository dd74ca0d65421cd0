/*
 * Behaviour that wraps a MelidataBehaviour and sends a track from onResume using a stored
 * configuration. Both the wrapped behaviour and its configuration are public fields set from
 * outside. onResume does nothing while melidataBehaviour is null, and throws when it is set but
 * melidataConfiguration is not. When both are set, it assigns the stored configuration, starts the
 * wrapped behaviour, then hands it DontTrackMelidataConfiguration. Between resumes, the wrapped
 * behaviour therefore holds a configuration whose isTrackable returns false. Parcelling writes
 * only a constant, so neither field survives it.
 */
package com.quanerex.android.addresses.core.framework.flox.tracking;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanerex.android.addresses.core.commons.AddressesBehaviourParcelCreator;
import com.quanerex.android.commons.core.behaviour.Behaviour;
import com.quanerex.android.commons.logging.Logger2;
import com.quanerex.android.melidata.behaviour.MelidataBehaviour;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class AddressesMelidataBehaviour extends Behaviour {
    public static final Parcelable.Creator<AddressesMelidataBehaviour> CREATOR = new AddressesBehaviourParcelCreator(8);
    public MelidataBehaviour melidataBehaviour;
    public MelidataBehaviour.MelidataBehaviourConfiguration melidataConfiguration;

    @Override // com.quanerex.android.commons.core.behaviour.Behaviour
    public final <T> T getComponent(Class<T> cls) {
        LandingUtils.checkParameterNotNull(cls, "componentClass");
        // isAssignableFrom also matches every supertype, such as Behaviour or Object, so requests
        // for those return this instance instead of reaching super.getComponent.
        if (cls.isAssignableFrom(AddressesMelidataBehaviour.class)) {
            return (T) this;
        }
        return super.getComponent(cls);
    }

    @Override // com.quanerex.android.commons.core.behaviour.Behaviour
    public final void onResume() {
        MelidataBehaviour melidataBehaviour2 = this.melidataBehaviour;
        if (melidataBehaviour2 != null) {
            MelidataBehaviour.MelidataBehaviourConfiguration melidataBehaviourConfiguration = this.melidataConfiguration;
            if (melidataBehaviourConfiguration != null) {
                // Track once with the current configuration, then stop further tracking.
                melidataBehaviour2.configuration = melidataBehaviourConfiguration;
                MelidataBehaviour.MelidataBehaviourConfiguration melidataBehaviourConfiguration2 = this.melidataConfiguration;
                if (melidataBehaviourConfiguration2 != null) {
                    AddressesMelidataConfigurator configurator = melidataBehaviourConfiguration2 instanceof AddressesMelidataConfigurator ? (AddressesMelidataConfigurator) melidataBehaviourConfiguration2 : null;
                    String simpleName = AddressesMelidataBehaviour.class.getSimpleName();
                    if (configurator != null) {
                        configurator.getMelidataPath();
                    }
                    String.valueOf(configurator != null ? configurator.getEventData() : null);
                    Logger2.debug(simpleName);
                    // onStart runs while the stored configuration just assigned is in place,
                    // before the next call replaces it.
                    melidataBehaviour2.onStart();
                    melidataBehaviour2.configuration(DontTrackMelidataConfiguration.INSTANCE);
                    return;
                }
                LandingUtils.throwUninitialized("melidataConfiguration");
                throw null;
            } else {
                LandingUtils.throwUninitialized("melidataConfiguration");
                throw null;
            }
        }
    }

    @Override // com.quanerex.android.commons.core.behaviour.Behaviour
    public final boolean onBackPressed() {
        return false;
    }

    @Override // android.os.Parcelable, com.quanerex.android.commons.core.behaviour.Behaviour
    public final void writeToParcel(Parcel parcel, int i) {
        LandingUtils.checkParameterNotNull(parcel, "out");
        parcel.writeInt(1);
    }
}
