/*
 * Immutable Parcelable snapshot of a blocker configuration: type, link, close, back and dismiss
 * flags, a priority, and an optional extras bundle. toBuilder copies these values back into a
 * BlockerBuilder for modification. The parcel layout written by writeToParcel is read back field
 * by field in the same order by CREATOR.
 */
package com.quanerex.android.user_blocker.models;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class BlockerModel implements Parcelable {
    // The blocker's role of the merged creator ParcelCreatorByType (kind 15).
    public static final Parcelable.Creator<BlockerModel> CREATOR = new Parcelable.Creator<BlockerModel>() {
        @Override
        public BlockerModel createFromParcel(Parcel parcel) {
            // Reads in writeToParcel's order: type, link, then hasCloseButton, hasBackButton and
            // isDismissible as ints where any nonzero value means true, then priority and the
            // bundle. This class's loader is passed so that bundle values can be unmarshalled.
            return new BlockerModel(parcel.readString(), parcel.readString(), parcel.readInt() != 0, parcel.readInt() != 0,
                    parcel.readInt() != 0, parcel.readInt(), parcel.readBundle(BlockerModel.class.getClassLoader()));
        }

        @Override
        public BlockerModel[] newArray(int size) {
            return new BlockerModel[size];
        }
    };
    /**
     * May be null, either when no extras were supplied or when an empty bundle passed through
     * withExtras.
     */
    public final Bundle extras;
    public final boolean hasBackButton;
    public final boolean hasCloseButton;
    public final boolean isDismissible;
    public final String link;
    public final int priority;
    public final String type;

    public BlockerModel(String type, String link, boolean hasCloseButton, boolean hasBackButton, boolean isDismissible, int priority, Bundle extras) {
        LandingUtils.checkParameterNotNull(type, "type");
        LandingUtils.checkParameterNotNull(link, "link");
        this.type = type;
        this.link = link;
        this.hasCloseButton = hasCloseButton;
        this.hasBackButton = hasBackButton;
        this.isDismissible = isDismissible;
        this.priority = priority;
        this.extras = extras;
    }

    public final BlockerBuilder toBuilder() {
        BlockerBuilder builder = new BlockerBuilder(this.type, this.link);
        builder.hasCloseButton = this.hasCloseButton;
        builder.hasBackButton = this.hasBackButton;
        builder.isDismissible = this.isDismissible;
        builder.priority = this.priority;
        // Going through withExtras means an empty bundle is not carried into the builder. A
        // non-empty bundle is shared by reference rather than copied.
        builder.withExtras(this.extras);
        return builder;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The reported parameter name is "out", although the variable here is named parcel.
        LandingUtils.checkParameterNotNull(parcel, "out");
        parcel.writeString(this.type);
        parcel.writeString(this.link);
        // Booleans are encoded as 1 for true and 0 for false.
        parcel.writeInt(this.hasCloseButton ? 1 : 0);
        parcel.writeInt(this.hasBackButton ? 1 : 0);
        parcel.writeInt(this.isDismissible ? 1 : 0);
        parcel.writeInt(this.priority);
        // A null extras is written so that readBundle gives back null on the receiving side.
        parcel.writeBundle(this.extras);
    }
}
