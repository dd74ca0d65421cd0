package com.quanerex.android.remedies.models.dto;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import models.dto.assetssubmodels.TooltipConfigurationModel;

/**
 * The type Button action model.
 */
@Model
@SuppressWarnings("unused")
public final class ButtonActionModel implements Parcelable {

    /**
     * Stays 0 when the object is built with the no-arg constructor.
     */
    private int id;

    public final int getId() {
        return this.id;
    }

    private String value;

    public final String getValue() {
        return value;
    }

    private String action;

    public final String getAction() {
        return action;
    }

    private String title;

    public final String getTitle() {
        return title;
    }

    private String type;

    public final String getType() {
        return type;
    }

    private boolean showLoading;

    public final boolean isShowLoading() {
        return showLoading;
    }

    private String redirectDeeplink;

    public final String getRedirectDeeplink() {
        return redirectDeeplink;
    }

    private float width;

    public final float getWidth() {
        return width;
    }

    private float widthPercent;

    public final float getWidthPercent() {
        return widthPercent;
    }

    private boolean enableOnClick;

    public final boolean isEnableOnClick() {
        return enableOnClick;
    }

    private TooltipConfigurationModel tooltipConfiguration;

    public final TooltipConfigurationModel getTooltipConfiguration() {
        return tooltipConfiguration;
    }

    /**
     * An instance of ButtonActionModelCreator which creates the ButtonActionModel from the parcel passed
     */
    public static final ButtonActionModelCreator CREATOR = ButtonActionModelCreator.INSTANCE;

    /**
     * An ButtonActionModel object be initialised by passing in a parcel, containing the ButtonActionModel object as byte stream.
     *
     * @param parcel Parcel object containing the serialized object
     */
    public ButtonActionModel(Parcel parcel) {
        // Reads in writeToParcel order: id, four strings, showLoading byte, redirectDeeplink,
        // width, widthPercent, enableOnClick byte, then the tooltip. A mismatch shifts every later
        // field.
        LandingUtils.checkParameterNotNull(parcel, "parcel");
        this.id = parcel.readInt();
        this.value = parcel.readString();
        this.action = parcel.readString();
        this.title = parcel.readString();
        this.type = parcel.readString();
        // Any non-zero byte reads as true; the writer only emits 1 or 0.
        this.showLoading = parcel.readByte() != 0;
        this.redirectDeeplink = parcel.readString();
        this.width = parcel.readFloat();
        this.widthPercent = parcel.readFloat();
        this.enableOnClick = parcel.readByte() != 0;
        // A tooltip written as null reads back as null, so getTooltipConfiguration() can return
        // null.
        this.tooltipConfiguration = (TooltipConfigurationModel)parcel.readParcelable(TooltipConfigurationModel.class.getClassLoader());
    }

    /**
     * Strings and tooltipConfiguration stay null, numbers 0 and flags false.
     */
    public ButtonActionModel() {}

    /**
     * Clears the object tooltip configuration
     */
    public final void clearTooltipConfiguration() {
        // After this, getTooltipConfiguration() returns null and a later writeToParcel writes a
        // null tooltip.
        this.tooltipConfiguration = null;
    }

    /**
     * Returns a string representation of the object
     *
     * @return a string representation of the object
     */
    @Override
    public String toString() {
        return "ButtonActionModel(id=" + this.id + ", value=" + this.value + ", action=" + this.action + ", title=" + this.title + ", type=" + this.type + ", showLoading=" + this.showLoading + ", redirectDeeplink=" + this.redirectDeeplink + ", width=" + this.width + ", widthPercent=" + this.widthPercent + ", enableOnClick=" + this.enableOnClick + ", tooltipConfiguration=" + this.tooltipConfiguration + ')';
    }

    /**
     * Returns a value, indicating the kind of Parcelable represented by the Parcel
     *
     * @return 0, since ButtonActionModel is not a special kind of Parcelable
     */
    public final int describeContents() {
        return 0;
    }

    /**
     * Dumps the ButtonActionModel object into the parcel
     */
    public final void writeToParcel(Parcel parcel, int position) {
        // Order must stay in step with ButtonActionModel(Parcel).
        LandingUtils.checkParameterNotNull(parcel, "parcel");
        parcel.writeInt(this.id);
        parcel.writeString(this.value);
        parcel.writeString(this.action);
        parcel.writeString(this.title);
        parcel.writeString(this.type);
        parcel.writeByte((byte) (this.showLoading ? 1 : 0));
        parcel.writeString(this.redirectDeeplink);
        parcel.writeFloat(this.width);
        parcel.writeFloat(this.widthPercent);
        parcel.writeByte((byte) (this.enableOnClick ? 1 : 0));
        parcel.writeParcelable(this.tooltipConfiguration, position);
    }
}
