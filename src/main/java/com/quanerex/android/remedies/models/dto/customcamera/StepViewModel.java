/*
 * Describes what one step shows and parcels it in one fixed order of ten values. The values are a
 * background colour, two asset lists, a list of ButtonActionModel actions with their stack and
 * spacing values, carousel and error flags, and two voice-guidance audio strings. Three of them
 * are lists, read back with class loaders for Asset and ButtonActionModel. Only voiceGuidanceAudio
 * can be changed after construction, through its setter.
 */
package com.quanerex.android.remedies.models.dto.customcamera;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.camera.core.processing.i;

import com.google.android.gms.common.annotation.KeepName;
import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.remedies.models.dto.Asset;
import com.quanerex.android.remedies.models.dto.ButtonActionModel;

import java.util.ArrayList;
import java.util.List;

import unnamed.CameraOptionsHelper;

@Model
@KeepName
public final class StepViewModel implements Parcelable {
    public static final StepViewModelCreator CREATOR = StepViewModelCreator.INSTANCE;
    private List<ButtonActionModel> actions;
    private int actionsSpace;
    private String actionsStack;
    private List<? extends Asset> assets;
    private String backgroundColor;
    private List<? extends Asset> hardcodedAssets;
    private boolean isError;
    private String modelFallbackVoiceGuidanceAudio;
    private boolean showCarousel;
    private String voiceGuidanceAudio;

    /**
     * Both constructors create the three lists empty before anything else touches them.
     */
    public StepViewModel() {
        this.assets = new ArrayList();
        this.hardcodedAssets = new ArrayList();
        this.actions = new ArrayList();
    }

    public String toString() {
        return i.k(CameraOptionsHelper.createStringBuilder("StepViewModel(backgroundColor=").append(this.backgroundColor).append(", assets=").append(this.assets).append(", hardcodedAssets=").append(this.hardcodedAssets).append(", actions=").append(this.actions).append(", actionsStack=").append(this.actionsStack).append(", actionsSpace=").append(this.actionsSpace).append(", showCarousel=").append(this.showCarousel).append(", isError=").append(this.isError).append(", voiceGuidanceAudio=").append(this.voiceGuidanceAudio).append(",modelFallbackVoiceGuidanceAudio="), this.modelFallbackVoiceGuidanceAudio, ')');
    }

    public int describeContents() {
        return 0;
    }

    /**
     * The order here is the contract with the Parcel constructor: backgroundColor, assets,
     * hardcodedAssets, actions, actionsStack, actionsSpace, showCarousel, isError,
     * voiceGuidanceAudio, modelFallbackVoiceGuidanceAudio.
     */
    public void writeToParcel(Parcel parcel, int i) {
        LandingUtils.checkParameterNotNull(parcel, "parcel");
        parcel.writeString(this.backgroundColor);
        // writeList writes each element as a generic value tagged with its type, so every asset
        // and action in these lists must be of a kind Parcel can write.
        parcel.writeList(this.assets);
        parcel.writeList(this.hardcodedAssets);
        parcel.writeList(this.actions);
        parcel.writeString(this.actionsStack);
        parcel.writeInt(this.actionsSpace);
        parcel.writeByte(this.showCarousel ? (byte) 1 : 0);
        parcel.writeByte(this.isError ? (byte) 1 : 0);
        parcel.writeString(this.voiceGuidanceAudio);
        parcel.writeString(this.modelFallbackVoiceGuidanceAudio);
    }

    public StepViewModel(Parcel parcel) {
        LandingUtils.checkParameterNotNull(parcel, "parcel");
        // There is no this() call, so the lists are created here; readList then appends the
        // parcelled items into these empty lists, leaving each list equal to what was written.
        this.assets = new ArrayList();
        this.hardcodedAssets = new ArrayList();
        this.actions = new ArrayList();
        this.backgroundColor = parcel.readString();
        // The class loader passed to readList must be able to load the concrete classes stored in
        // the list; Asset's loader is used for both asset lists.
        parcel.readList(this.assets, Asset.class.getClassLoader());
        parcel.readList(this.hardcodedAssets, Asset.class.getClassLoader());
        parcel.readList(this.actions, ButtonActionModel.class.getClassLoader());
        this.actionsStack = parcel.readString();
        this.actionsSpace = parcel.readInt();
        // showCarousel uses the inline byte test and isError uses this local, but both read any
        // non-zero byte as true.
        boolean z = false;
        this.showCarousel = parcel.readByte() != (byte) 0;
        if (parcel.readByte() != (byte) 0) {
            z = true;
        }
        this.isError = z;
        this.voiceGuidanceAudio = parcel.readString();
        this.modelFallbackVoiceGuidanceAudio = parcel.readString();
    }

    public List<ButtonActionModel> getActions() {
        return this.actions;
    }

    public int getActionsSpace() {
        return this.actionsSpace;
    }

    public String getActionsStack() {
        return this.actionsStack;
    }

    /**
     * Returns the live list with a wildcard type, so callers can read Asset values but cannot add
     * to it without a cast.
     */
    public List<? extends Asset> getAssets() {
        return this.assets;
    }

    public String getBackgroundColor() {
        return this.backgroundColor;
    }

    public List<? extends Asset> getHardcodedAssets() {
        return this.hardcodedAssets;
    }

    public String getModelFallbackVoiceGuidanceAudio() {
        return this.modelFallbackVoiceGuidanceAudio;
    }

    public boolean isShowCarousel() {
        return this.showCarousel;
    }

    public String getVoiceGuidanceAudio() {
        return this.voiceGuidanceAudio;
    }

    public boolean isError() {
        return this.isError;
    }

    public void setVoiceGuidanceAudio(String str) {
        this.voiceGuidanceAudio = str;
    }
}
