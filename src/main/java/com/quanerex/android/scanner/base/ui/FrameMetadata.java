/*
 * Immutable image width, height and rotation that can cross process boundaries as a Parcel of
 * three ints or be Java-serialized. The Parcel constructor and writeToParcel must agree on field
 * order.
 */
package com.quanerex.android.scanner.base.ui;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanerex.android.scanner.base.internal.ParcelableCreators;

import java.io.Serializable;

public final class FrameMetadata implements Parcelable, Serializable {

    public static final FrameMetadataCompanion Companion = new FrameMetadataCompanion();
    private static final long serialVersionUID = 8712657037908150304L;
    private final int width;
    private final int height;
    private final int rotation;

    /**
     * Parcel-based creator built from this class and a constructor reference.
     */
    public static final Creator<FrameMetadata> CREATOR = ParcelableCreators.creatorOf(FrameMetadata.class, FrameMetadata::new);

    public FrameMetadata(int width, int height, int rotation) {
        this.width = width;
        this.height = height;
        this.rotation = rotation;

    }

    @Override
    public int describeContents() {
        // Zero because the parcel holds only plain ints and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Written as width, height, rotation; the Parcel constructor reads them back in exactly
        // this order.
        parcel.writeInt(this.width);
        parcel.writeInt(this.height);
        parcel.writeInt(this.rotation);
    }

    public FrameMetadata(Parcel parcel) {
        // Java evaluates arguments left to right, so the three reads land in width, height and
        // rotation as written.
        this(parcel.readInt(), parcel.readInt(), parcel.readInt());
    }

    /**
     * @return the width
     */
    public final int getWidth() {
        return width;
    }

    /**
     * @return the height
     */
    public final int getHeight() {
        return height;
    }

    /**
     * @return the rotation
     */
    public final int getRotation() {
        return rotation;
    }
}
