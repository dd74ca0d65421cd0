package com.tortadex.android.components.model.component;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Component's Parcelable creator: the Component role of the merged bravotracker ParcelCreator (its
 * kind 10), in the package of the class it builds.
 */
public final class ComponentCreator implements Parcelable.Creator<Component> {

    @Override
    public Component createFromParcel(Parcel parcel) {
        // Read in the order writeToParcel writes: id, uiType, position, then the entry count and
        // the entries. The map has no null flag.
        String id = parcel.readString();
        String uiType = parcel.readString();
        String position = parcel.readString();
        int size = parcel.readInt();
        Map<String, Object> data = new LinkedHashMap<>(size);
        for (int i = 0; i != size; i++) {
            data.put(parcel.readString(), parcel.readValue(Component.class.getClassLoader()));
        }
        return new Component(id, uiType, position, data);
    }

    @Override
    public Component[] newArray(int size) {
        return new Component[size];
    }
}
