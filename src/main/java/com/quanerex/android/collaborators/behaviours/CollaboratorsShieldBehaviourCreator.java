package com.quanerex.android.collaborators.behaviours;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a parcelled CollaboratorsShieldBehaviour: the role 16 of the optimiser's merged
 * creator (authchallenges ModelParcelCreator).
 */
public final class CollaboratorsShieldBehaviourCreator implements Parcelable.Creator<CollaboratorsShieldBehaviour> {

    @Override
    public CollaboratorsShieldBehaviour createFromParcel(Parcel parcel) {
        return new CollaboratorsShieldBehaviour(parcel);
    }

    @Override
    public CollaboratorsShieldBehaviour[] newArray(int size) {
        return new CollaboratorsShieldBehaviour[size];
    }
}
