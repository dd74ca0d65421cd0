/*
 * Describes how one step is drawn: a background color, lists of assets, hardcoded assets and
 * button actions, an actions stack string, spacing, three flags and a loading asset. It implements
 * Parcelable directly, so writeToParcel and the parcel constructor alone define the wire order and
 * must stay in step.
 */
package com.quanerex.android.remedies.models.dto;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.ArrayList;
import java.util.List;

@Model
public class StepViewModel implements Parcelable {
    public static final StepViewModelCreator CREATOR = StepViewModelCreator.INSTANCE;
    private String backgroundColor;
    /**
     * Lists start empty rather than null for a default-constructed model; the parcel constructor
     * replaces them with new lists before filling them.
     */
    private List<? extends Asset> assets = new ArrayList();
    private List<? extends Asset> hardcodedAssets = new ArrayList();
    private List<ButtonActionModel> actions = new ArrayList();
    private String actionsStack;
    /**
     * The default spacing is 8; the parcel constructor overwrites it with the parcelled value.
     */
    private int actionsSpace = 8;
    private boolean clearPreviousActions;
    private boolean showCarousel;
    private boolean isError;
    private Asset loadingAsset;

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        LandingUtils.checkParameterNotNull(dest, "parcel");
        dest.writeString(this.backgroundColor);
        dest.writeList(this.assets);
        dest.writeList(this.hardcodedAssets);
        dest.writeList(this.actions);
        dest.writeString(this.actionsStack);
        dest.writeInt(this.actionsSpace);
        // Each flag takes one byte, 1 or 0, and reads back as true for any non-zero byte.
        dest.writeByte((byte) (this.clearPreviousActions ? 1 : 0));
        dest.writeByte((byte) (this.showCarousel ? 1 : 0));
        dest.writeByte((byte) (this.isError ? 1 : 0));
        dest.writeParcelable(this.loadingAsset, flags);
    }

    public StepViewModel(Parcel parcel) {
        LandingUtils.checkParameterNotNull(parcel, "parcel");

        backgroundColor = parcel.readString();
        // readList appends into the list it is given, so a fresh list is created first and then
        // filled with elements rebuilt with Asset's class loader.
        assets = new ArrayList();
        parcel.readList(assets, Asset.class.getClassLoader());
        hardcodedAssets = new ArrayList();
        parcel.readList(hardcodedAssets, Asset.class.getClassLoader());
        actions = new ArrayList();
        parcel.readList(actions, ButtonActionModel.class.getClassLoader());
        actionsStack = parcel.readString();
        actionsSpace = parcel.readInt();
        clearPreviousActions = parcel.readByte() != 0;
        showCarousel = parcel.readByte() != 0;
        isError = parcel.readByte() != 0;
        loadingAsset = parcel.readParcelable(Asset.class.getClassLoader());
    }

    public StepViewModel() {
    }
}
