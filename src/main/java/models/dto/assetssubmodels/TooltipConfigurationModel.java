/*
 * Holds tooltip settings and moves them through an Android Parcel: a dismissible flag, style,
 * title, body, location and size strings, and show and hide delays. A new instance starts with an
 * empty body, a show delay of 1000 and a hide delay of 5000. The Parcel constructor runs the
 * no-argument constructor first, then overwrites every field in the order writeToParcel writes
 * them.
 */
package models.dto.assetssubmodels;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

@Model
public final class TooltipConfigurationModel implements Parcelable {
    public static final TooltipConfigurationModelCreator CREATOR = new TooltipConfigurationModelCreator();
    /**
     * After the Parcel constructor this is never null, because a null read is mapped to the empty
     * string. The other strings have no such fallback.
     */
    private String body = "";
    private long hideDelay = 5000;
    private boolean isDismissible;
    private String location;
    private long showDelay = 1000;
    private String size;
    private String style;
    private String title;

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        LandingUtils.checkParameterNotNull(parcel, "parcel");
        parcel.writeByte(this.isDismissible ? (byte) 1 : (byte) 0);
        parcel.writeString(this.style);
        parcel.writeString(this.title);
        parcel.writeString(this.body);
        parcel.writeString(this.location);
        parcel.writeString(this.size);
        parcel.writeLong(this.showDelay);
        parcel.writeLong(this.hideDelay);
    }

    public TooltipConfigurationModel(Parcel parcel) {
        // Every field is overwritten by the reads below, so an unparcelled instance takes its
        // delays from the parcel, not from 1000 and 5000.
        this();
        LandingUtils.checkParameterNotNull(parcel, "parcel");
        if (parcel.readByte() != (byte) 0) {
            this.isDismissible = true;
        } else {
            this.isDismissible = false;
        }
        this.style = parcel.readString();
        this.title = parcel.readString();
        String readString = parcel.readString();
        // Example: a body written as null reads back as "", so getBody never returns null here,
        // while getTitle or getLocation may.
        if (readString == null) {
            readString = "";
        }
        this.body = readString;
        this.location = parcel.readString();
        this.size = parcel.readString();
        // The delays are read last as longs, show before hide, matching writeToParcel.
        this.showDelay = parcel.readLong();
        this.hideDelay = parcel.readLong();
    }

    public TooltipConfigurationModel() {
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

    public final String getSize() {
        return this.size;
    }

    public final String getStyle() {
        return this.style;
    }

    public final String getTitle() {
        return this.title;
    }

    public final boolean getDismissible() {
        return this.isDismissible;
    }
}
