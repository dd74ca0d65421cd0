/*
 * Moves a validation engine's parameters through a Parcel: first a typed list of Component, then
 * three strings, an int and two more strings. The Parcel constructor reads them in exactly the
 * order writeToParcel writes them. Engine nests a Data in its own parcel through writeParcelable
 * and readParcelable.
 */
package com.quanerex.android.remedy.unified_onboarding.dtos;

import android.os.Parcel;
import android.os.Parcelable;
import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.portable_widget.dtos.PortableWidgetCreator;
import java.util.List;

/**
 * A validation engine's parameters: the components it reads, a comparison with its value (a size, or a dimension's size), a pattern and an aspect ratio.
 */
@Model
public class Data implements Parcelable {

    public static final Parcelable.Creator<Data> CREATOR = new PortableWidgetCreator(23);

    public final List<Component> components;
    public final String comparison;
    public final String dimension;
    /**
     * A primitive int, so unlike the string fields it can never be null.
     */
    public final int value;
    public final String pattern;
    public final String ratio;

    public Data(List<Component> components, String comparison, String dimension, int value, String pattern, String ratio) {
        this.components = components;
        this.comparison = comparison;
        this.dimension = dimension;
        this.value = value;
        this.pattern = pattern;
        this.ratio = ratio;
    }

    public Data(Parcel in) {
        // Reads the list back through Component.CREATOR, to match writeTypedList. A null list that
        // was written reads back as null, not as an empty list.
        components = in.createTypedArrayList(Component.CREATOR);
        comparison = in.readString();
        dimension = in.readString();
        // Sits between dimension and pattern in the stream; moving only the read or only the write
        // would shift every string that follows it.
        value = in.readInt();
        pattern = in.readString();
        ratio = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(components);
        dest.writeString(comparison);
        dest.writeString(dimension);
        dest.writeInt(value);
        dest.writeString(pattern);
        dest.writeString(ratio);
    }
}
