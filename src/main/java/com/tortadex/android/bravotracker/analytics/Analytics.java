/*
 * Holds an immutable tracking payload: an optional page view, an optional event, a required
 * trackerKey and an optional userId, sent as a Parcel. The nested page and event objects write
 * themselves into the same Parcel, each preceded by a presence flag. The reader must therefore
 * mirror the exact field order: view flag and body, event flag and body, trackerKey, then userId.
 * Equality and hashing both cover all four fields, and a null view, event or userId counts as a
 * distinct value.
 */
package com.tortadex.android.bravotracker.analytics;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.camera.core.processing.i;

import com.tortadex.android.bravotracker.TrackParcelCreator;
import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

@Model
public final class Analytics implements Parcelable {
    public static final Parcelable.Creator<Analytics> CREATOR = new TrackParcelCreator(3);
    private final AnalyticsEvent event;
    private final AnalyticsPage view;
    private final String trackerKey;
    private final String userId;

    public Analytics(AnalyticsPage analyticsPage, AnalyticsEvent analyticsEvent, String trackerKey, String userId) {
        LandingUtils.checkParameterNotNull(trackerKey, "trackerKey");
        this.view = analyticsPage;
        this.event = analyticsEvent;
        this.trackerKey = trackerKey;
        this.userId = userId;
    }

    @Override
    public int hashCode() {
        AnalyticsPage analyticsPage = this.view;
        // A null view or event adds 0, so an Analytics with neither differs in hash only through
        // trackerKey and userId.
        int hashCode = (analyticsPage != null ? analyticsPage.hashCode() : 0) * 31;
        AnalyticsEvent analyticsEvent = this.event;
        int eventHash = analyticsEvent != null ? analyticsEvent.hashCode() : 0;
        int hash = i.c(this.trackerKey, (hashCode + eventHash) * 31, 31);
        String userId = this.userId;
        return hash + (userId != null ? userId.hashCode() : 0);
    }

    @Override
    public String toString() {
        AnalyticsPage analyticsPage = this.view;
        AnalyticsEvent analyticsEvent = this.event;
        String trackerKey = this.trackerKey;
        String userId = this.userId;
        return i.n(new StringBuilder().append("Analytics(view=").append(analyticsPage).append(", event=").append(analyticsEvent)
                .append(", trackerKey="), trackerKey, ", userId=", userId, ")");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Analytics)) {
            return false;
        }
        Analytics analytics = (Analytics) other;
        return LandingUtils.equalsNullSafe(this.view, analytics.view) && LandingUtils.equalsNullSafe(this.event, analytics.event) && LandingUtils.equalsNullSafe(this.trackerKey, analytics.trackerKey) && LandingUtils.equalsNullSafe(this.userId, analytics.userId);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        LandingUtils.checkParameterNotNull(parcel, "out");
        AnalyticsPage analyticsPage = this.view;
        // Writes 1 or 0 before the nested object so the reader knows whether a body follows;
        // dropping the flag would shift every later field.
        if (analyticsPage == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            analyticsPage.writeToParcel(parcel, flags);
        }
        AnalyticsEvent analyticsEvent = this.event;
        if (analyticsEvent == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            analyticsEvent.writeToParcel(parcel, flags);
        }
        parcel.writeString(this.trackerKey);
        // userId may be null here; Parcel.writeString accepts null, and reading it back yields
        // null.
        parcel.writeString(this.userId);
    }
}
