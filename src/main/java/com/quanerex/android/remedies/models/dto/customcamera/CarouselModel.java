/*
 * Describes a carousel and parcels it in this order: the index of the current element, the list of
 * CarouselElementModel entries, two text colours, a redraw flag and a vertical alignment. The
 * write method and the Parcel constructor must keep the same order, with the list going through
 * writeList and the flag as one byte. The Parcel constructor restores "center" when the parcelled
 * alignment is null.
 */
package com.quanerex.android.remedies.models.dto.customcamera;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.annotation.KeepName;
import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.ArrayList;
import java.util.List;

import unnamed.CameraOptionsHelper;

@Model
@KeepName
public final class CarouselModel implements Parcelable {
    public static final CarouselModelCreator CREATOR = CarouselModelCreator.INSTANCE;
    /**
     * Parcelled as given; nothing here checks that it is a valid index into carouselElements.
     */
    private int actualElement;
    private List<CarouselElementModel> carouselElements = new ArrayList();
    private boolean reDrawCarousel;
    private String textColorFocus;
    private String textColorUnfocused;
    /**
     * Default alignment, also used as the fallback for a null alignment read from a parcel.
     */
    private String verticalAlign = "center";

    public CarouselModel() {
    }

    public String toString() {
        return CameraOptionsHelper.appendObjectAndString(CameraOptionsHelper.createStringBuilder("CarouselModel(actualElement=").append(this.actualElement).append(", carouselElements=").append(this.carouselElements).append(", textColorUnfocused=").append(this.textColorUnfocused).append(", textColorFocus=").append(this.textColorFocus).append(", reDrawCarousel=").append(this.reDrawCarousel).append(", verticalAlign='"), this.verticalAlign, "')");
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int i) {
        LandingUtils.checkParameterNotNull(parcel, "parcel");
        parcel.writeInt(this.actualElement);
        parcel.writeList(this.carouselElements);
        parcel.writeString(this.textColorUnfocused);
        parcel.writeString(this.textColorFocus);
        parcel.writeByte(this.reDrawCarousel ? (byte) 1 : 0);
        parcel.writeString(this.verticalAlign);
    }

    /**
     * Field initializers run before this body, so carouselElements is already an empty list for
     * readList to append into.
     */
    public CarouselModel(Parcel parcel) {
        LandingUtils.checkParameterNotNull(parcel, "parcel");
        this.verticalAlign = "center";
        this.actualElement = parcel.readInt();
        parcel.readList(this.carouselElements, CarouselElementModel.class.getClassLoader());
        this.textColorUnfocused = parcel.readString();
        this.textColorFocus = parcel.readString();
        boolean z = false;
        if (parcel.readByte() != (byte) 0) {
            z = true;
        }
        this.reDrawCarousel = z;
        String readString = parcel.readString();
        // A null string in this slot reads back as "center"; any other value is kept.
        if (readString == null) {
            readString = this.verticalAlign;
        }
        this.verticalAlign = readString;
    }

    public int getActualElement() {
        return this.actualElement;
    }

    /**
     * Returns the live list, so edits made by the caller change this model.
     */
    public List<CarouselElementModel> getCarouselElements() {
        return this.carouselElements;
    }

    public boolean isReDrawCarousel() {
        return this.reDrawCarousel;
    }

    public String getTextColorFocus() {
        return this.textColorFocus;
    }

    public String getTextColorUnfocused() {
        return this.textColorUnfocused;
    }

    public String getVerticalAlign() {
        return this.verticalAlign;
    }
}
