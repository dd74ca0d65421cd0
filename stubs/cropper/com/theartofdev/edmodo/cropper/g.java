// Stand-in for the image cropper's activity result (com.theartofdev.edmodo.cropper), which no registry serves: the served fork's result, with the cropped image's Uri in b.
package com.theartofdev.edmodo.cropper;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.canhub.cropper.CropImage;

/**
 * The crop screen's result: b is the Uri of the cropped image (null when cropping failed).
 */
public final class g extends CropImage.ActivityResult {
    public final Uri b;

    public g(CropImage.ActivityResult result) {
        super(result.getOriginalUri(), result.getUriContent(), result.getError(), result.getCropPoints(),
                result.getCropRect(), result.getRotation(), result.getWholeImageRect(), result.getSampleSize());
        this.b = result.getUriContent();
    }

    public static final Parcelable.Creator<g> CREATOR = new Parcelable.Creator<g>() {
        @Override
        public g createFromParcel(Parcel in) {
            return new g(CropImage.ActivityResult.CREATOR.createFromParcel(in));
        }

        @Override
        public g[] newArray(int size) {
            return new g[size];
        }
    };
}
