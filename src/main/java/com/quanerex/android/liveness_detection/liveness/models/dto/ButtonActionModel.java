/*
 * Parcelable description of one action button: identifier, value, action, title, type, loading
 * flag, deeplink, width settings, click flag and an optional tooltip. writeToParcel and the Parcel
 * constructor handle the fields in one shared order. toString prints every field, including value
 * and showLoading, which have no getters.
 */
package com.quanerex.android.liveness_detection.liveness.models.dto;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.liveness_detection.liveness.models.dto.assetssubmodels.TooltipConfigurationModel;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

/**
 * Button action model
 **/
@Model
public final class ButtonActionModel implements Parcelable {
    /**
     * Android finds this static CREATOR field by name when unparcelling the class.
     */
    public static final ButtonActionModelCreator CREATOR = new ButtonActionModelCreator(null);
    private int id;
    private String value;
    private String action;
    private String title;
    private String type;
    private boolean showLoading;
    private String redirectDeeplink;

    /**
     * Both width fields are 0.0 until set.
     */
    private float width;

    private float widthPercent;

    private boolean enableOnClick;

    /**
     * Unlike Asset's nested settings, this has no default object and can be null, including after
     * reading a Parcel where null was written.
     */
    private TooltipConfigurationModel tooltipConfiguration;

    public final String getAction() {
        return this.action;
    }

    public final boolean isEnableOnClick() {
        return this.enableOnClick;
    }

    public final int getId() {
        return this.id;
    }

    public final String getRedirectDeeplink() {
        return this.redirectDeeplink;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    public final String getTitle() {
        return this.title;
    }

    public final TooltipConfigurationModel getTooltipConfiguration() {
        return this.tooltipConfiguration;
    }

    public final String getType() {
        return this.type;
    }

    public final float getWidth() {
        return this.width;
    }

    public final float getWidthPercent() {
        return this.widthPercent;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("ButtonActionModel(id=");
        builder.append(this.id);
        builder.append(", value=");
        builder.append(this.value);
        builder.append(", ");
        builder.append("action=");
        builder.append(this.action);
        builder.append(", title=");
        builder.append(this.title);
        builder.append(", ");
        builder.append("type=");
        builder.append(this.type);
        builder.append(", showLoading=");
        builder.append(this.showLoading);
        builder.append(", ");
        builder.append("redirectDeeplink=");
        builder.append(this.redirectDeeplink);
        builder.append(", width=");
        builder.append(this.width);
        builder.append(", widthPercent=");
        builder.append(this.widthPercent);
        builder.append(", ");
        builder.append("enableOnClick=");
        builder.append(this.enableOnClick);
        builder.append(", tooltipConfiguration=");
        builder.append(this.tooltipConfiguration);
        builder.append(')');
        return builder.toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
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
        // May write a null marker, which the constructor reads back as a null tooltip.
        parcel.writeParcelable(this.tooltipConfiguration, flags);
    }

    /**
     * Reads values back in the order writeToParcel wrote them; any nonzero byte counts as true for
     * the two flags.
     */
    public ButtonActionModel(Parcel parcel) {
        LandingUtils.checkParameterNotNull(parcel, "parcel");

        this.id = parcel.readInt();
        this.value = parcel.readString();
        this.action = parcel.readString();
        this.title = parcel.readString();
        this.type = parcel.readString();
        this.showLoading = parcel.readByte() != (byte) 0;
        this.redirectDeeplink = parcel.readString();
        this.width = parcel.readFloat();
        this.widthPercent = parcel.readFloat();
        this.enableOnClick = parcel.readByte() != (byte) 0;
        this.tooltipConfiguration = parcel.readParcelable(TooltipConfigurationModel.class.getClassLoader());
    }

    /**
     * Leaves all fields at Java defaults: 0, 0.0, false and null.
     */
    public ButtonActionModel() {
    }
}
