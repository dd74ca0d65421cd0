/*
 * Carries an id and two ButtonActionModel values for a bottom-sheet entry and parcels them;
 * VanillaConfigurationModel keeps a list of these as its documents. The write method and the
 * Parcel constructor share one order (id, action, bottomSheetAction), so changing either side
 * alone shifts every later read.
 */
package com.quanerex.android.remedies.models.dto.customcamera;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.annotation.KeepName;
import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.remedies.models.dto.ButtonActionModel;

import unnamed.CameraOptionsHelper;

@Model
@KeepName
public final class BottomSheetValueModel implements Parcelable {
    public static final BottomSheetValueModelCreator CREATOR = BottomSheetValueModelCreator.INSTANCE;
    private ButtonActionModel action;
    private ButtonActionModel bottomSheetAction;
    private String id;

    public BottomSheetValueModel() {
    }

    public String toString() {
        return CameraOptionsHelper.createStringBuilder("BottomSheetValue(id=").append(this.id).append(", action=").append(this.action).append(", bottomSheetAction=").append(this.bottomSheetAction).append(')').toString();
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int i) {
        LandingUtils.checkParameterNotNull(parcel, "parcel");
        parcel.writeString(this.id);
        // writeParcelable records the object's concrete class before its data and writes a null as
        // a null marker, which is why the reader needs a class loader that can find
        // ButtonActionModel.
        parcel.writeParcelable(this.action, i);
        parcel.writeParcelable(this.bottomSheetAction, i);
    }

    public BottomSheetValueModel(Parcel parcel) {
        this();
        LandingUtils.checkParameterNotNull(parcel, "parcel");
        this.id = parcel.readString();
        // The cast holds because both slots were written from ButtonActionModel fields; a slot
        // written as null reads back as null.
        this.action = (ButtonActionModel) parcel.readParcelable(ButtonActionModel.class.getClassLoader());
        this.bottomSheetAction = (ButtonActionModel) parcel.readParcelable(ButtonActionModel.class.getClassLoader());
    }

    public ButtonActionModel getAction() {
        return this.action;
    }

    public ButtonActionModel getBottomSheetAction() {
        return this.bottomSheetAction;
    }

    public String getId() {
        return this.id;
    }
}
