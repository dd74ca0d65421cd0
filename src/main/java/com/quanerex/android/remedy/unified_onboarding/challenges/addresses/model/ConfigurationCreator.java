/*
 * Rebuilds an AddressesFormModel.Configuration from a Parcel by reading, in a fixed order, two
 * strings, an optional number, and a counted map of string keys to values.
 */
package com.quanerex.android.remedy.unified_onboarding.challenges.addresses.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.LinkedHashMap;

public final class ConfigurationCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        String firstString = parcel.readString();
        String secondString = parcel.readString();
        // A zero flag marks an absent value
        Long number = parcel.readInt() == 0 ? null : Long.valueOf(parcel.readLong());
        int readInt = parcel.readInt();
        // A negative count makes the LinkedHashMap constructor throw. Otherwise entries keep the
        // order they were read in, and a repeated key keeps only its last value.
        LinkedHashMap entries = new LinkedHashMap(readInt);
        for (int i = 0; i != readInt; i++) {
            entries.put(parcel.readString(), parcel.readValue(AddressesFormModel.Configuration.class.getClassLoader()));
        }
        return new AddressesFormModel.Configuration(firstString, secondString, number, entries);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new AddressesFormModel.Configuration[i];
    }
}
