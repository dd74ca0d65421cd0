/*
 * Describes one step screen: a background color, lists of assets and hardcoded assets, button
 * actions with their spacing and stack, three flags and an optional loading asset. It implements
 * Parcelable so Android components can pass it between them. writeToParcel and the Parcel
 * constructor must keep exactly the same field order, because a Parcel is read by position. Both
 * constructors start from empty lists and an action spacing of 8.
 */
package com.quanerex.android.liveness_detection.liveness.models.dto;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.ArrayList;
import java.util.List;

@Model
public class StepViewModel implements Parcelable {

    /**
     * Android looks up a public static field named CREATOR to rebuild a Parcelable; renaming it
     * stops unparceling.
     */
    public static final StepViewModelCreator CREATOR = new StepViewModelCreator(null);

    private List<? extends Asset> assets;

    private List<? extends Asset> hardcodedAssets;

    private List<ButtonActionModel> actions;

    private int actionsSpace;

    private String backgroundColor;

    private String actionsStack;

    private boolean clearPreviousActions;

    private boolean showCarousel;

    private boolean isError;

    private Asset loadingAsset;

    public StepViewModel() {
        this.assets = new ArrayList<>();
        this.hardcodedAssets = new ArrayList<>();
        this.actions = new ArrayList<>();
        // The spacing is 8 unless it is changed later; this class fixes no unit for it.
        this.actionsSpace = 8;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        LandingUtils.checkParameterNotNull(parcel, "parcel");
        // This order is the wire format: a string, three lists, a string, an int, three flag bytes
        // and a parcelable. Moving or adding a write without making the same change in the Parcel
        // constructor shifts every later read.
        parcel.writeString(this.backgroundColor);
        parcel.writeList(this.assets);
        parcel.writeList(this.hardcodedAssets);
        parcel.writeList(this.actions);
        parcel.writeString(this.actionsStack);
        parcel.writeInt(this.actionsSpace);
        // Each boolean is written as one byte, 1 for true and 0 for false; the reader treats any
        // nonzero byte as true.
        parcel.writeByte(this.clearPreviousActions ? (byte) 1 : (byte) 0);
        parcel.writeByte(this.showCarousel ? (byte) 1 : (byte) 0);
        parcel.writeByte(this.isError ? (byte) 1 : (byte) 0);
        parcel.writeParcelable(this.loadingAsset, flags);
    }

    public StepViewModel(Parcel parcel) {
        LandingUtils.checkParameterNotNull(parcel, "parcel");
        // The lists are created first because readList appends into an existing list; the 8
        // default is replaced when actionsSpace is read below.
        this.assets = new ArrayList<>();
        this.hardcodedAssets = new ArrayList<>();
        this.actions = new ArrayList<>();
        this.actionsSpace = 8;
        this.backgroundColor = parcel.readString();
        // Asset's class loader is passed so the list elements can be resolved while unparceling.
        parcel.readList(this.assets, Asset.class.getClassLoader());
        parcel.readList(this.hardcodedAssets, Asset.class.getClassLoader());
        parcel.readList(this.actions, ButtonActionModel.class.getClassLoader());
        this.actionsStack = parcel.readString();
        this.actionsSpace = parcel.readInt();
        this.clearPreviousActions = parcel.readByte() != 0;
        this.showCarousel = parcel.readByte() != 0;
        this.isError = parcel.readByte() != 0;
        // A null loadingAsset that was written comes back as null; the cast assumes that whatever
        // was written is an Asset.
        this.loadingAsset = (Asset) parcel.readParcelable(Asset.class.getClassLoader());
    }

    /**
     * The getters return the live lists, not copies, so a caller's changes alter this object; the
     * raw List type drops the element type.
     */
    public final List getActions() {
        return this.actions;
    }

    public final int getActionsSpace() {
        return this.actionsSpace;
    }

    public final String getActionsStack() {
        return this.actionsStack;
    }

    public final List getAssets() {
        return this.assets;
    }

    @Override
    public final int describeContents() {
        // Returning 0 means the parcel form holds no special objects such as file descriptors.
        return 0;
    }

    public final String getBackgroundColor() {
        return this.backgroundColor;
    }

    public final List getHardcodedAssets() {
        return this.hardcodedAssets;
    }

    public final Asset getLoadingAsset() {
        return this.loadingAsset;
    }
}
