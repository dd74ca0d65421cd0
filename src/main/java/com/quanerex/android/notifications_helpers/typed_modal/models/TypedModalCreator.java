package com.quanerex.android.notifications_helpers.typed_modal.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanerex.android.notifications_helpers.typed_modal.utils.ModalViewType;

/**
 * Parcelable creator of TypedModal: its case of the merged MobilePermissionsCreator (20), which
 * reads the fields in the order writeToParcel writes them.
 */
public final class TypedModalCreator implements Parcelable.Creator<TypedModal> {
    @Override
    public TypedModal createFromParcel(Parcel parcel) {
        return new TypedModal(parcel.readString(), ModalViewType.valueOf(parcel.readString()), parcel.readInt(), parcel.readInt(), parcel.readInt() != 0);
    }

    @Override
    public TypedModal[] newArray(int size) {
        return new TypedModal[size];
    }
}
