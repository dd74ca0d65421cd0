/*
 * Parcelable holder for two hash maps, entries and metadata, both created empty; its CREATOR is a
 * shared ModelCreator.
 */
package com.quanerex.android.mlwebkit.pagenativeactions.melidata;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanerex.android.hub.data.model.ModelCreator;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.HashMap;

public final class PageTrackingData implements Parcelable {
    public final HashMap entries;
    public final HashMap metadata;
    public static final Parcelable.Creator<PageTrackingData> CREATOR = new ModelCreator(25);

    public PageTrackingData() {
        super();
        this.entries = new HashMap();
        this.metadata = new HashMap();
    }

    @Override
    public final int describeContents() {
        // No file descriptors are flagged in the contents, so this returns 0.
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // A null destination parcel is rejected before anything is written.
        LandingUtils.checkParameterNotNull(dest, "out");
        dest.writeInt(1);
    }
}
