/*
 * Carries an action, a text, two int positions start and end, and a loading flag through a Parcel,
 * with no base model state. Values are written and read in one fixed order: action, text, start,
 * end, showLoading.
 */
package com.quanerex.android.remedies.models.dto;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.annotation.KeepName;
import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

@KeepName
@Model
public final class HintTextModel implements Parcelable {
    private String action;
    private String text;
    /**
     * Stored and parcelled as plain ints, with no check against each other or against the text.
     */
    private int start;
    private int end;
    private boolean showLoading;

    public static final HintTextModelCreator CREATOR = HintTextModelCreator.INSTANCE;

    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * Example: 'HintTextModel(action=..., text=..., start=0, end=0, showLoading=false)' for a
     * default-constructed model.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("HintTextModel(");
        sb.append("action=").append(this.action).append(", ");
        sb.append("text=").append(this.text).append(", ");
        sb.append("start=").append(this.start).append(", ");
        sb.append("end=").append(this.end).append(", ");
        sb.append("showLoading=").append(this.showLoading);
        sb.append(')');
        return sb.toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        LandingUtils.checkParameterNotNull(parcel, "parcel");
        parcel.writeString(this.action);
        parcel.writeString(this.text);
        parcel.writeInt(this.start);
        parcel.writeInt(this.end);
        // The flag takes one byte, 1 or 0; the constructor treats any non-zero byte as true.
        parcel.writeByte(this.showLoading ? (byte) 1 : (byte) 0);
    }

    public HintTextModel(Parcel parcel) {
        LandingUtils.checkParameterNotNull(parcel, "parcel");
        this.action = parcel.readString();
        this.text = parcel.readString();
        this.start = parcel.readInt();
        this.end = parcel.readInt();
        this.showLoading = parcel.readByte() != 0;
    }

    /**
     * Leaves both strings null, both ints at 0 and showLoading false.
     */
    public HintTextModel() {
    }
}
