/*
 * Holds an immutable page view with a required pageId and an optional list of dimensions,
 * serialised as a Parcel and nested in the wider tracking payload. writeToParcel writes pageId
 * first. It then writes either a 0 for a missing list or each dimension, in list order, through
 * its own writeToParcel. equals, hashCode and toString all cover both fields.
 */
package com.tortadex.android.bravotracker.analytics;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.maps.android.clustering.c;
import com.tortadex.android.bravotracker.TrackParcelCreator;
import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.Iterator;
import java.util.List;

@Model
public final class AnalyticsPage implements Parcelable {
    public static final Parcelable.Creator<AnalyticsPage> CREATOR = new TrackParcelCreator(6);
    private final List<AnalyticsDimension> dimensions;
    private final String pageId;

    public AnalyticsPage(String pageId, List<AnalyticsDimension> dimensions) {
        LandingUtils.checkParameterNotNull(pageId, "pageId");
        this.pageId = pageId;
        this.dimensions = dimensions;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        LandingUtils.checkParameterNotNull(parcel, "out");
        parcel.writeString(this.pageId);
        List<AnalyticsDimension> dimensions = this.dimensions;
        // The 0 marks a null list; an empty list still takes the else branch, so the reader must
        // handle both forms.
        if (dimensions == null) {
            parcel.writeInt(0);
        } else {
            Iterator iterator = c.j(parcel, 1, dimensions);
            while (iterator.hasNext()) {
                ((AnalyticsDimension) iterator.next()).writeToParcel(parcel, flags);
            }
        }
    }

    @Override // java.lang.Object
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AnalyticsPage)) {
            return false;
        }
        AnalyticsPage analyticsPage = (AnalyticsPage) other;
        // List equality here depends on element order, so pages whose dimensions differ only in
        // order are not equal.
        return LandingUtils.equalsNullSafe(this.pageId, analyticsPage.pageId) && LandingUtils.equalsNullSafe(this.dimensions, analyticsPage.dimensions);
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override // java.lang.Object
    public int hashCode() {
        // pageId is dereferenced without a null guard and relies on the constructor check; a null
        // list contributes 0.
        int hashCode = this.pageId.hashCode() * 31;
        List<AnalyticsDimension> dimensions = this.dimensions;
        return hashCode + (dimensions == null ? 0 : dimensions.hashCode());
    }

    @Override // java.lang.Object
    public String toString() {
        String pageId = this.pageId;
        List<AnalyticsDimension> dimensions = this.dimensions;
        return "AnalyticsPage(pageId=" + pageId + ", dimensions=" + dimensions + ")";
    }
}
