/*
 * Carries a tooltip's dismiss flag, text fields, placement and timing, and copies them through an
 * Android Parcel as a flag byte, five strings and two longs. Without parceling, body starts empty,
 * showDelay at 1000 and hideDelay at 5000. The Parcel constructor replaces both delays with
 * whatever was written, and it keeps body non-null.
 */
package com.quanerex.android.liveness_detection.liveness.models.dto.assetssubmodels;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

@Model
public final class TooltipConfigurationModel implements Parcelable {

    public static final TooltipConfigurationModelCreator CREATOR = new TooltipConfigurationModelCreator(null);
    private String body = "";
    private long hideDelay = 5000;
    private boolean isDismissible;
    private String location;
    private long showDelay = 1000;
    private String size;
    private String style;
    private String title;

    public TooltipConfigurationModel() {}

    public TooltipConfigurationModel(Parcel parcel) {
        // Chaining to the no-arg constructor changes nothing observable, because the reads below
        // overwrite every field it sets.
        this();
        LandingUtils.checkParameterNotNull(parcel, "parcel");
        this.isDismissible = parcel.readByte() != ((byte) 0);
        this.style = parcel.readString();
        this.title = parcel.readString();
        // A null body in the stream becomes the empty string, so getBody does not return null for
        // an unparcelled instance; title, style, location and size get no such fallback.
        String readString = parcel.readString();
        this.body = readString == null ? "" : readString;
        this.location = parcel.readString();
        this.size = parcel.readString();
        this.showDelay = parcel.readLong();
        this.hideDelay = parcel.readLong();
    }

    public final String getBody() {
        return this.body;
    }

    public final long getHideDelay() {
        return this.hideDelay;
    }

    public final String getLocation() {
        return this.location;
    }

    public final long getShowDelay() {
        return this.showDelay;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    public final String getSize() {
        return this.size;
    }

    public final String getStyle() {
        return this.style;
    }

    public final String getTitle() {
        return this.title;
    }

    public final boolean isDismissible() {
        return this.isDismissible;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        LandingUtils.checkParameterNotNull(parcel, "parcel");
        parcel.writeByte(this.isDismissible ? (byte) 1 : 0);
        parcel.writeString(this.style);
        parcel.writeString(this.title);
        parcel.writeString(this.body);
        parcel.writeString(this.location);
        parcel.writeString(this.size);
        // showDelay is written before hideDelay; both are longs, so reversing the order on only
        // one side would swap the two delays.
        parcel.writeLong(this.showDelay);
        parcel.writeLong(this.hideDelay);
    }
}
