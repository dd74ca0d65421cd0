package com.tortadex.android.components.model.modal;

import android.os.Parcel;
import android.os.Parcelable;

import com.tortadex.android.components.model.component.Component;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * ModalData's Parcelable creator: the ModalData role of the merged bravotracker ParcelCreator (its
 * kind 11), in the package of the class it builds.
 */
public final class ModalDataCreator implements Parcelable.Creator<ModalData> {

    @Override
    public ModalData createFromParcel(Parcel parcel) {
        // Read in the order writeToParcel writes: id, order, entry count and entries, type, the
        // blocking flag, then the two tri-state flags (0 = null, else a second int, nonzero = true).
        String id = parcel.readString();
        ArrayList<String> componentsOrder = parcel.createStringArrayList();
        int size = parcel.readInt();
        Map<String, Component> components = new LinkedHashMap<>(size);
        for (int i = 0; i != size; i++) {
            components.put(parcel.readString(), Component.CREATOR.createFromParcel(parcel));
        }
        String visualizationType = parcel.readString();
        boolean isBlocking = parcel.readInt() != 0;
        Boolean fullScreen = parcel.readInt() == 0 ? null : Boolean.valueOf(parcel.readInt() != 0);
        Boolean crossToTheRight = parcel.readInt() == 0 ? null : Boolean.valueOf(parcel.readInt() != 0);
        return new ModalData(id, componentsOrder, components, visualizationType, isBlocking, fullScreen, crossToTheRight);
    }

    @Override
    public ModalData[] newArray(int size) {
        return new ModalData[size];
    }
}
