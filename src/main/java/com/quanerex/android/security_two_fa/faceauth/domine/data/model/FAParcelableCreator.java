/*
 * Rebuilds the face-auth models from a Parcel, with the constructor's type choosing the model: 0
 * reads an FAError, 1 an FAOperation, and any other value an FAOperationData. newArray picks the
 * array type by the same rule. FAError reads its operations through FAOperation.CREATOR, which in
 * turn reads its data through FAOperationData.CREATOR, so a single parcel holds the nested models
 * in sequence.
 */
package com.quanerex.android.security_two_fa.faceauth.domine.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Parcel creator of the face-auth error models, by type: 0 FAError, 1 FAOperation, 2
 * FAOperationData. Each reads the fields in the order that the model's writeToParcel writes them.
 */
public final class FAParcelableCreator<T> implements Parcelable.Creator<T> {
    public final int type;

    public FAParcelableCreator(int type) {
        this.type = type;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T createFromParcel(Parcel parcel) {
        switch (this.type) {
            case 0:
                String message = parcel.readString();
                // A leading 0 int marks a null code; any other value means the code is in the next
                // int.
                Integer code = parcel.readInt() == 0 ? null : parcel.readInt();
                ArrayList<FAOperation> operations = null;
                // A nonzero flag is followed by the list size and then that many FAOperations. For
                // example, the ints 1, 2 lead to two operations, while a zero flag leaves the list
                // null.
                if (parcel.readInt() != 0) {
                    int size = parcel.readInt();
                    operations = new ArrayList<>(size);
                    for (int i = 0; i < size; i++) {
                        operations.add(FAOperation.CREATOR.createFromParcel(parcel));
                    }
                }
                return (T) new FAError(message, code, operations);
            case 1:
                // The string is read before the nested data, matching the write order.
                return (T) new FAOperation(parcel.readString(), FAOperationData.CREATOR.createFromParcel(parcel));
            default:
                // The boolean travels as an int, where any nonzero value is true. The three
                // strings follow in order.
                boolean available = parcel.readInt() != 0;
                return (T) new FAOperationData(available, parcel.readString(), parcel.readString(), parcel.readString());
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public T[] newArray(int size) {
        switch (this.type) {
            case 0:
                return (T[]) new FAError[size];
            case 1:
                return (T[]) new FAOperation[size];
            // Any type other than 0 and 1 lands here, matching the default of createFromParcel.
            default:
                return (T[]) new FAOperationData[size];
        }
    }
}
