/*
 * Holds one carousel entry, a text and three URL strings, and parcels them as four strings. The
 * write order urlPending, urlFocus, urlSend, text must match the Parcel constructor, because the
 * strings carry no field labels and a swap would silently exchange values.
 */
package com.quanerex.android.remedies.models.dto.customcamera;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.camera.core.processing.i;

import com.google.android.gms.common.annotation.KeepName;
import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import unnamed.CameraOptionsHelper;

@Model
@KeepName
public final class CarouselElementModel implements Parcelable {
    public static final CarouselElementModelCreator CREATOR = CarouselElementModelCreator.INSTANCE;
    private String text;
    private String urlFocus;
    private String urlPending;
    private String urlSend;

    public CarouselElementModel() {
    }

    public String toString() {
        return i.k(CameraOptionsHelper.createStringBuilder("CarouselElementModel(urlPending=").append(this.urlPending).append(", urlFocus=").append(this.urlFocus).append(", urlSend=").append(this.urlSend).append(", text="), this.text, ')');
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int i) {
        LandingUtils.checkParameterNotNull(parcel, "parcel");
        // writeString also accepts null, and readString gives null back for those slots.
        parcel.writeString(this.urlPending);
        parcel.writeString(this.urlFocus);
        parcel.writeString(this.urlSend);
        parcel.writeString(this.text);
    }

    /**
     * Does not call this(), and there are no field initializers, so every field comes only from
     * the parcel and is null wherever a null was written.
     */
    public CarouselElementModel(Parcel parcel) {
        LandingUtils.checkParameterNotNull(parcel, "parcel");
        this.urlPending = parcel.readString();
        this.urlFocus = parcel.readString();
        this.urlSend = parcel.readString();
        this.text = parcel.readString();
    }

    public String getText() {
        return this.text;
    }

    public String getUrlFocus() {
        return this.urlFocus;
    }

    public String getUrlPending() {
        return this.urlPending;
    }

    public String getUrlSend() {
        return this.urlSend;
    }
}
