/*
 * Holds a title, a subtitle, one ButtonActionModel and a list of BottomSheetValueModel documents,
 * and parcels them in that order. The Parcel constructor first runs this(), so documents starts as
 * an empty list. It then reads the two strings, reads the single action with readParcelable, and
 * reads the list with readList, which appends the parcelled documents into that empty list.
 */
package com.quanerex.android.remedies.models.dto.customcamera;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.camera.core.processing.i;

import com.google.android.gms.common.annotation.KeepName;
import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.remedies.models.dto.ButtonActionModel;

import java.util.ArrayList;
import java.util.List;

import unnamed.CameraOptionsHelper;

@Model
@KeepName
public final class VanillaConfigurationModel implements Parcelable {
    public static final VanillaConfigurationModelCreator CREATOR = VanillaConfigurationModelCreator.INSTANCE;
    private ButtonActionModel action;
    private List<BottomSheetValueModel> documents = new ArrayList();
    private String subTitle;
    private String title;

    public VanillaConfigurationModel() {
    }

    public String toString() {
        // subTitle is left out of this text.
        return i.o(CameraOptionsHelper.createStringBuilder("VanillaConfigurationModel(title=").append(this.title).append(", action=").append(this.action).append(", documents="), this.documents, ')');
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int i) {
        LandingUtils.checkParameterNotNull(parcel, "parcel");
        parcel.writeString(this.title);
        parcel.writeString(this.subTitle);
        parcel.writeParcelable(this.action, i);
        parcel.writeList(this.documents);
    }

    public VanillaConfigurationModel(Parcel parcel) {
        this();
        LandingUtils.checkParameterNotNull(parcel, "parcel");
        this.title = parcel.readString();
        this.subTitle = parcel.readString();
        this.action = (ButtonActionModel) parcel.readParcelable(ButtonActionModel.class.getClassLoader());
        // BottomSheetValueModel's class loader lets readList find that class for each element, and
        // each element is rebuilt through that class's CREATOR.
        parcel.readList(this.documents, BottomSheetValueModel.class.getClassLoader());
    }

    public ButtonActionModel getAction() {
        return this.action;
    }

    /**
     * Returns the live list, so changes made by the caller show up in this model and in its next
     * parcel.
     */
    public List<BottomSheetValueModel> getDocuments() {
        return this.documents;
    }

    public String getSubTitle() {
        return this.subTitle;
    }

    public String getTitle() {
        return this.title;
    }
}
