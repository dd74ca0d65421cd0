/*
 * Rebuilds the address tracking behaviours from a parcel, choosing the type by the kind fixed at
 * construction. Both createFromParcel and newArray switch on that same kind, so one instance
 * serves one type for both calls, and kinds other than 7 and 8 throw from both.
 */
package com.quanerex.android.addresses.core.commons;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanerex.android.addresses.core.framework.flox.tracking.AddressesAnalyticsBehaviour;
import com.quanerex.android.addresses.core.framework.flox.tracking.AddressesMelidataBehaviour;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

/**
 * The address behaviours' roles (kinds 7-9) of the merged MultiTypeParcelCreator; the kinds keep
 * their numbers. Kind 9, the flox behaviour, is not parcelable.
 */
public final class AddressesBehaviourParcelCreator implements Parcelable.Creator {
    public final int kind;

    public AddressesBehaviourParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel source) {
        switch (this.kind) {
            case 7:
                LandingUtils.checkParameterIsNotNull(source, "parcel");
                // The writer's one int is read and discarded.
                source.readInt();
                // The behaviour is built with no arguments, so nothing read from the parcel
                // reaches it.
                return new AddressesAnalyticsBehaviour();
            case 8:
                LandingUtils.checkParameterIsNotNull(source, "parcel");
                source.readInt();
                return new AddressesMelidataBehaviour();
            // Any kind but 7 or 8 lands here, not just 9, and the parameter check still runs
            // before the throw.
            default:
                LandingUtils.checkParameterIsNotNull(source, "in");
                throw new IllegalStateException("createFromParcel: This class is not parcelable");
        }
    }

    @Override
    public final Object[] newArray(int size) {
        switch (this.kind) {
            case 7:
                // For example, newArray(4) with kind 7 gives an AddressesAnalyticsBehaviour[4]
                // whose slots are all null.
                return new AddressesAnalyticsBehaviour[size];
            case 8:
                return new AddressesMelidataBehaviour[size];
            default:
                throw new IllegalStateException("newArray: This class is not parcelable");
        }
    }
}
