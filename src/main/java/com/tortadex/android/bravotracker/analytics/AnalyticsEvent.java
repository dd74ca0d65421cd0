/*
 * Holds an immutable analytics event with a category, action, label and an optional list of
 * dimensions, serialised as a Parcel inside the wider tracking payload. writeToParcel writes the
 * three strings in order. It then writes either a bare 0 for a missing list or each dimension
 * through its own writeToParcel, in list order, so the reading side must follow that same
 * sequence. Equality and hashing cover all four fields, and a null list hashes to 0.
 */
package com.tortadex.android.bravotracker.analytics;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.camera.core.processing.i;

import com.bugsnag.android.d;
import com.google.maps.android.clustering.c;
import com.tortadex.android.bravotracker.TrackParcelCreator;
import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.Iterator;
import java.util.List;

@Model
public final class AnalyticsEvent implements Parcelable {
    public static final Parcelable.Creator<AnalyticsEvent> CREATOR = new TrackParcelCreator(5);
    private final String action;
    private final String category;
    private final List<AnalyticsDimension> dimensions;
    private final String label;

    public AnalyticsEvent(String category, String action, String label, List<AnalyticsDimension> dimensions) {
        d.u(category, "category", action, "action", label, "label");
        this.category = category;
        this.action = action;
        this.label = label;
        this.dimensions = dimensions;
    }

    @Override
    public int hashCode() {
        // category is dereferenced directly here, so it must never be null.
        int hash = i.c(this.label, i.c(this.action, this.category.hashCode() * 31, 31), 31);
        List<AnalyticsDimension> dimensions = this.dimensions;
        return hash + (dimensions == null ? 0 : dimensions.hashCode());
    }

    @Override
    public String toString() {
        String category = this.category;
        String action = this.action;
        String label = this.label;
        List<AnalyticsDimension> dimensions = this.dimensions;
        return i.v("AnalyticsEvent(category=", category, ", action=", action, ", label=").append(label)
                .append(", dimensions=").append(dimensions).append(")").toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        LandingUtils.checkParameterNotNull(parcel, "out");
        parcel.writeString(this.category);
        parcel.writeString(this.action);
        parcel.writeString(this.label);
        List<AnalyticsDimension> dimensions = this.dimensions;
        // A null list writes only the int 0, while a non-null list, even an empty one, takes the
        // other branch, so null and empty follow different paths.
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
        if (!(other instanceof AnalyticsEvent)) {
            return false;
        }
        AnalyticsEvent analyticsEvent = (AnalyticsEvent) other;
        return LandingUtils.equalsNullSafe(this.category, analyticsEvent.category) && LandingUtils.equalsNullSafe(this.action, analyticsEvent.action) && LandingUtils.equalsNullSafe(this.label, analyticsEvent.label) && LandingUtils.equalsNullSafe(this.dimensions, analyticsEvent.dimensions);
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }
}
