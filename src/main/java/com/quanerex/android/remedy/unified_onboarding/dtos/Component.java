/*
 * Wraps a single component id so that it can travel through a Parcel, where it occupies one string
 * slot. A null id is written and read back as null, because Parcel string reads and writes accept
 * null.
 */
package com.quanerex.android.remedy.unified_onboarding.dtos;

import android.os.Parcel;
import android.os.Parcelable;
import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.portable_widget.dtos.PortableWidgetCreator;

/**
 * A component that a validation engine reads, by id.
 */
@Model
public class Component implements Parcelable {

    /**
     * Data passes this creator to createTypedArrayList when it reads its component list.
     */
    public static final Parcelable.Creator<Component> CREATOR = new PortableWidgetCreator(22);

    public final String id;

    public Component(String id) {
        this.id = id;
    }

    public Component(Parcel in) {
        id = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
    }
}
