/*
 * Checkable is an OUComponent that adds a title and a three-state Boolean value. It writes to a
 * Parcel and reads from one in the same order: the base component fields first, then the title,
 * then one byte for the value.
 */
package com.quanerex.android.remedy.unified_onboarding.dtos;

import android.os.Parcel;
import android.os.Parcelable;

import com.bugsnag.android.d;
import com.quanerex.android.portable_widget.dtos.PortableWidgetCreator;

public final class Checkable extends OUComponent {

    public final String title;
    public final Boolean value;

    public static final Creator<Checkable> CREATOR = new PortableWidgetCreator(21);

    public Checkable(Parcel parcel) {
        super(parcel);
        this.title = parcel.readString();
        // Any byte other than 0 or 1 reads as false, so only a 0 byte gives a null value.
        byte readByte = parcel.readByte();
        this.value = readByte == 0 ? null : Boolean.valueOf(readByte == 1);
    }

    @Override
    public String toString() {
        StringBuilder builder = unnamed.CameraOptionsHelper.createStringBuilder("Checkable{id='");
        d.w(builder, this.id, '\'', "type='");
        d.w(builder, this.type, '\'', ", title='");
        d.w(builder, this.title, '\'', ", value='");
        // Appending a null Boolean writes the text null.
        builder.append(this.value);
        builder.append('\'');
        builder.append('}');
        return builder.toString();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int mode) {
        super.writeToParcel(parcel, mode);
        parcel.writeString(this.title);
        Boolean bool = this.value;
        // 0 = null, 1 = true, 2 = false
        parcel.writeByte(bool == null ? 0 : bool.booleanValue() ? (byte) 1 : (byte) 2);
    }
}
