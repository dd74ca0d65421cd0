/*
 * Holds three optional pagination links (first, next and last), each a Link2 that may be null,
 * filled from JSON keys of the same names and passed between Android components as a Parcelable.
 * equals, hashCode and toString cover all three links. writeToParcel puts a presence flag before
 * each link, so a null link takes up a single int. The fields are final and are set only in the
 * constructor.
 */
package com.quanerex.android.hub.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class NavigationLinks implements Parcelable {

    /**
     * Android uses CREATOR to rebuild instances from a Parcel. The shared ModelCreator here is
     * built with 2, and whatever it reads back has to follow the flag-then-link layout that
     * writeToParcel produces.
     */
    public static final Parcelable.Creator<NavigationLinks> CREATOR = new ModelCreator(2);
    @SerializedName("first")
    private final Link2 first;
    @SerializedName("next")
    private final Link2 next;
    @SerializedName("last")
    private final Link2 last;

    public NavigationLinks(Link2 first, Link2 next, Link2 last) {
        this.first = first;
        this.next = next;
        this.last = last;
    }

    public final Link2 getFirst() {
        return this.first;
    }

    public final Link2 getLast() {
        return this.last;
    }

    public final Link2 getNext() {
        return this.next;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NavigationLinks)) {
            return false;
        }
        NavigationLinks navigationLinks = (NavigationLinks) obj;
        if (!LandingUtils.areEqual(this.first, navigationLinks.first)) {
            return false;
        }
        if (!LandingUtils.areEqual(this.next, navigationLinks.next)) {
            return false;
        }
        return LandingUtils.areEqual(this.last, navigationLinks.last);
    }

    @Override
    public final int hashCode() {
        Link2 first = this.first;
        int i = 0;
        // A null link counts as 0, so the result is ((first*31)+next)*31+last. With link hashes 1,
        // 2 and 3 that is (31+2)*31+3 = 1026; with all three links null it is 0.
        int hash = (first == null ? 0 : first.hashCode()) * 31;
        Link2 next = this.next;
        int result = (hash + (next == null ? 0 : next.hashCode())) * 31;
        Link2 last = this.last;
        if (last != null) {
            i = last.hashCode();
        }
        return result + i;
    }

    @Override
    public String toString() {
        return "NavigationLinks(first=" + this.first + ", next=" + this.next + ", last=" + this.last + ")";
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        LandingUtils.checkNotNullParameter(parcel, "out");
        Link2 first = this.first;
        // Each link is preceded by 1 when present or 0 when null. For first null, next set and
        // last null, the parcel holds 0, 1, next's own fields, then 0. The reader needs the flag
        // to know whether link data follows.
        if (first == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            first.writeToParcel(parcel, i);
        }
        Link2 next = this.next;
        if (next == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            next.writeToParcel(parcel, i);
        }
        Link2 last = this.last;
        if (last == null) {
            parcel.writeInt(0);
            return;
        }
        parcel.writeInt(1);
        last.writeToParcel(parcel, i);
    }
}
