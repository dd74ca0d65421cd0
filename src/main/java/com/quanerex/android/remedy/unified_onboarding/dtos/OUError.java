/*
 * Holds an answer error as two strings, reason and toComponentId, which travel through a Parcel in
 * that order. The Parcel constructor and writeToParcel must list them identically, because Parcel
 * reads carry no field names.
 */
package com.quanerex.android.remedy.unified_onboarding.dtos;

import android.os.Parcel;
import android.os.Parcelable;
import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.portable_widget.dtos.PortableWidgetCreator;

/**
 * An error of a posted answer: its reason and the component it is aimed at.
 */
@Model
public class OUError implements Parcelable {

    public static final Parcelable.Creator<OUError> CREATOR = new PortableWidgetCreator(29);

    public final String reason;
    public final String toComponentId;

    public OUError(String reason, String toComponentId) {
        this.reason = reason;
        this.toComponentId = toComponentId;
    }

    /**
     * Reads in exactly the order that writeToParcel writes.
     */
    public OUError(Parcel in) {
        reason = in.readString();
        toComponentId = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(reason);
        dest.writeString(toComponentId);
    }
}
